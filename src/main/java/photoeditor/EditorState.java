package photoeditor;

import android.view.View;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;

import java.util.List;

public class EditorState {
    public Object view, data, extra;

    /**
     * Forgets the selected layer once it is no longer in the list of added layers, and drops its
     * selection frame, so a layer put back by redo does not come back looking selected.
     */
    public void update() {
        if (view != null && !((List<?>) data).contains(view)) {
            ((View) view).findViewById(R.id.frmBorder).setSelected(false);
            view = null;
        }
    }
}
