/*
 * Opens the system application-details settings page for the activity's own package, where the
 * user can grant permissions by hand. The mainActivity field is not used.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.solrimex.myapplication.MainActivity;

/**
 * "GOTO SETTINGS" on the permission dialog: opens this app's details page in the settings.
 */
public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;
    public final Activity activity;

    public OpenSettingsClickListener(MainActivity mainActivity, Activity activity) {
        this.mainActivity = mainActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // fromParts builds a URI of the form package:<name> with no fragment. This URI selects
        // which app's details page opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
