/*
 * Handles the submit of the rating dialog. It records in preferences that the dialog has been
 * shown, closes the dialog, and for high ratings opens the app's Play Store page.
 */
package feedback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solrimex.myapplication.MainActivity;

import store.RatingPrefs;

public class RatingSubmitListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final MainActivity activity;
    public final RatingPrefs prefs;

    /**
     * The kind argument is not stored.
     */
    public RatingSubmitListener(MainActivity mainActivity, MainActivity activity, RatingPrefs prefs, int kind) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View view) {
        // The flag is written before any other step, so even a low rating marks the dialog as
        // shown.
        prefs.editor.putBoolean("Is_Show_Rating_Dialog", true).apply();
        if (mainActivity.ratingDialog != null) {
            mainActivity.ratingDialog.dismiss();
        }
        // A rating of 3.5 fails this check and only closes the dialog, while 4.0 or more opens the
        // listing built from the package name.
        if (mainActivity.ratingDialogBinding.ratingBar.getRating() >= 4) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
