/*
 * Finishes the held activity when any button of the dialog it serves is pressed, since the button
 * index is not checked.
 */
package listeners;

import android.content.DialogInterface;

import com.solrimex.myapplication.MainActivity;

/**
 * "yes" on the exit dialog: leave the editor.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    /**
     * The kind argument is not stored.
     */
    public ExitConfirmListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
