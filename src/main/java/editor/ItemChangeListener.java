package editor;

import actions.EditAction;
import items.TextItem;

/** Told by the ItemManager of each added item: a text item is measured once and becomes an undoable action;
 * a new edit empties the redo stack. */
public class ItemChangeListener {
    public final StampEditor editor;

    public ItemChangeListener(StampEditor editor) {
        this.editor = editor;
    }

    public void onItemAdded(Object item) {
        if (item instanceof TextItem) {
            ((TextItem) item).tool.refreshLayout();
            editor.historyManager.undoStack.push(new EditAction(editor, item));
            editor.historyManager.redoStack.clear();
            editor.drawingView.invalidate();
        }
    }
}
