/*
 * On a pick, loads the picked font's typeface from assets under fonts/ and sets it on the TextView
 * and the TextArc that PhotoEditor finds in the view held by the editor's viewState. Nothing
 * happens when there is no editor or no selected view.
 */
package callbacks;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrimex.myapplication.CustomUis.TextArc;

import java.util.ArrayList;

import editing.PhotoEditor;
import models.FontItem;
import photoeditor.EditorState;

/**
 * A font was picked in the fonts sheet: its face goes to the text of the selected layer.
 */
public class SelectionCallback {
    public final ArrayList<FontItem> list;
    public final FragmentActivity activity;
    public final PhotoEditor editor;

    public SelectionCallback(ArrayList<FontItem> list, FragmentActivity activity, PhotoEditor editor, int kind) {
        this.list = list;
        this.activity = activity;
        this.editor = editor;
    }

    public void onItemClick(int position) {
        View layer = editor == null ? null : (View) ((EditorState) editor.viewState).view;
        if (layer == null) {
            return;
        }
        // The typeface is made from assets on each pick, before knowing whether the layer has any
        // text to take it.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + list.get(position).name);
        TextView textView = PhotoEditor.getTextView(layer);
        if (textView != null) {
            textView.setTypeface(typeface);
        }
        TextArc textArc = PhotoEditor.getTextArc(layer);
        if (textArc != null) {
            textArc.setTypeface(typeface);
        }
    }
}
