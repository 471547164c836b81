/*
 * On a pick, takes the view held in the editor's viewState, read as an EditorState, and gives the
 * picked colour to the TextView and the TextArc that PhotoEditor finds in it. A layer holding both
 * gets both coloured; one holding neither is left as it is.
 */
package callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrimex.myapplication.CustomUis.TextArc;
import com.solrimex.myapplication.MainActivity;

import java.util.ArrayList;

import editing.PhotoEditor;
import models.ColorItem;
import photoeditor.EditorState;
import views.SheetBinding;

/**
 * A colour was picked in the colour sheet: it goes to the text of the selected layer.
 */
public class ColorSelectionCallback {
    public final MainActivity mainActivity;
    public final ArrayList<ColorItem> list;
    public final FragmentActivity activity;
    public final SheetBinding binding;
    public final PhotoEditor editor;

    public ColorSelectionCallback(MainActivity mainActivity, ArrayList<ColorItem> list, FragmentActivity activity, SheetBinding binding,
               PhotoEditor editor) {
        this.mainActivity = mainActivity;
        this.list = list;
        this.activity = activity;
        this.binding = binding;
        this.editor = editor;
    }

    public void onItemClick(int position) {
        // No editor or no selected view means there is nothing to colour, so the pick is dropped.
        View layer = editor == null ? null : (View) ((EditorState) editor.viewState).view;
        if (layer == null) {
            return;
        }
        // Position indexes this callback's own list.
        int color = list.get(position).color;
        TextView textView = PhotoEditor.getTextView(layer);
        if (textView != null) {
            textView.setTextColor(color);
        }
        TextArc textArc = PhotoEditor.getTextArc(layer);
        if (textArc != null) {
            textArc.setTextColor(color);
        }
    }
}
