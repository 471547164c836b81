package actions;

import editor.StampEditor;

/** An added item: undo takes it off the canvas, redo puts it back. */
public class EditAction {
    public final StampEditor editor;
    public final Object item;

    public EditAction(StampEditor editor, Object item) {
        this.editor = editor;
        this.item = item;
    }

    public void undo() {
        editor.itemManager.items.remove(item);
        editor.drawingView.invalidate();
    }

    public void redo() {
        editor.itemManager.items.add(item);
        editor.drawingView.invalidate();
    }
}
