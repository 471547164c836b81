// Stand-in for AppCompat AlertController.AlertParams: what the dialog builder shows.
package compat;

import android.content.DialogInterface;

public class DialogParams {
    public CharSequence message, positiveText, negativeText;
    public DialogInterface.OnClickListener positiveListener, negativeListener;
}
