package photoeditor;

import android.view.LayoutInflater;
import android.view.View;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.EditingPlugin.PhotoEditorView;

/**
 * One text layer: mode 0 holds a MagicZTextView, mode 1 a TextArc. The root is tagged with its
 * ToolType and moved and selected by the given touch listener.
 */
public class TextGraphic {
    public View rootView;
    public Object contentView;

    public TextGraphic(PhotoEditorView parent, MultiTouchListener touchListener, EditorState viewState,
                       EditorState undoState, OnOptionSelectedListener listener, int mode) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (mode == 1) {
            rootView = inflater.inflate(R.layout.view_photo_editor_text_arc, parent, false);
            contentView = rootView.findViewById(R.id.tvPhotoEditorTextArc);
            rootView.setTag(ToolType.TEXT_ARC);
        } else {
            rootView = inflater.inflate(R.layout.view_photo_editor_text, parent, false);
            contentView = rootView.findViewById(R.id.tvPhotoEditorText);
            rootView.setTag(ToolType.TEXT);
        }
        rootView.setOnTouchListener(touchListener);
    }
}
