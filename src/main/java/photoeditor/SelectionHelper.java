/*
 * Tracks one selected layer among the editor view's children: select first clears every frame and
 * then marks the given layer's frmBorder and stores it in viewState.view, while clearSelection
 * unmarks all frames and sets that field to null.
 */
package photoeditor;

import android.view.View;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.EditingPlugin.PhotoEditorView;

public class SelectionHelper {
    public PhotoEditorView parentView;
    public EditorState viewState;

    public SelectionHelper(PhotoEditorView parentView, EditorState viewState) {
        this.parentView = parentView;
        this.viewState = viewState;
    }

    public void select(View layer) {
        clearSelection();
        layer.findViewById(R.id.frmBorder).setSelected(true);
        viewState.view = layer;
    }

    public void clearSelection() {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            // Only children tagged with a ToolType are treated as layers with a frmBorder, so
            // other children are skipped.
            if (child.getTag() instanceof ToolType) {
                child.findViewById(R.id.frmBorder).setSelected(false);
            }
        }
        viewState.view = null;
    }
}
