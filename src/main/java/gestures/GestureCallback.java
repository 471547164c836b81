package gestures;

import editing.PhotoEditor;
import photoeditor.OnOptionSelectedListener;
import photoeditor.SelectionHelper;
import photoeditor.ToolType;

public class GestureCallback {
    public PhotoEditor editor;

    public GestureCallback(PhotoEditor editor, int kind) {
        this.editor = editor;
    }

    /**
     * A tap on the source image clears the layer selection and reports the image tool.
     */
    public void onSourceTapped() {
        ((SelectionHelper) editor.selectionHelper).clearSelection();
        ((OnOptionSelectedListener) editor.activity).onToolChanged(ToolType.IMAGE);
    }
}
