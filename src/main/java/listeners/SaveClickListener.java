/*
 * Closes the save-options dialog and passes the bitmap to the activity's saveBitmap method.
 */
package listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.solrimex.myapplication.MainActivity;

/**
 * The save button of the save-options dialog.
 */
public class SaveClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final MainActivity activity;
    public final Bitmap bitmap;
    public final Dialog dialog;

    public SaveClickListener(MainActivity mainActivity, MainActivity activity, Bitmap bitmap, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Format and quality are read when the button is clicked, not when the listener is built,
        // so the latest choices made in the dialog apply.
        mainActivity.saveBitmap(activity, mainActivity.compressFormat, mainActivity.compressQuality, bitmap);
    }
}
