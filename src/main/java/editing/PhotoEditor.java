package editing;

import android.view.View;
import android.widget.TextView;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.CustomUis.TextArc;
import com.solrimex.myapplication.EditingPlugin.PhotoEditorView;

import java.util.ArrayList;
import java.util.Stack;

import photoeditor.EditorState;
import photoeditor.SelectionHelper;
import photoeditor.TextGraphic;
import photoeditor.ToolType;

/**
 * The editor of the stamp screen. The activity fills the fields: parentView holds the layers,
 * viewState is {selected layer, added layers, redo stack}, undoState is {layer container,
 * viewState, activity}.
 */
public class PhotoEditor {
    public Object parentView, sourceView, drawingView, viewState, undoState, selectionHelper, brushListener, activity, text;
    public ToolType currentTool;

    public static TextArc getTextArc(View layer) {
        return layer.findViewById(R.id.tvPhotoEditorTextArc);
    }

    public static TextView getTextView(View layer) {
        return layer.findViewById(R.id.tvPhotoEditorText);
    }

    /**
     * Puts the layer on top of the canvas, appends it to the added layers, empties the redo
     * stack and selects the new layer.
     */
    public void addGraphic(TextGraphic graphic) {
        EditorState state = (EditorState) viewState;
        ((PhotoEditorView) parentView).addView(graphic.rootView);
        ((ArrayList<View>) state.data).add(graphic.rootView);
        ((Stack<View>) state.extra).clear();
        ((SelectionHelper) selectionHelper).select(graphic.rootView);
    }
}
