/*
 * Cancels the dialog whose button was pressed, whichever button it was. Unlike dismissing,
 * cancelling also runs the dialog's cancel listener.
 */
package listeners;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
