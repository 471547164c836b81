/*
 * Dismisses the given dialog on any click of the view it is attached to. The kind argument is
 * unused.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
