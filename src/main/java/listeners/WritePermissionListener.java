/*
 * Acts on Dexter's permission report. If every permission is granted, it writes the bitmap to a
 * timestamped file, passes the file's path to refreshMediaStore, shows a toast and opens the
 * preview screen on that path. If a permission was permanently denied, it shows the settings
 * dialog. Any other denial does nothing, so the user can ask again. Rationale requests are always
 * continued.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.solrimex.myapplication.Activities.SavedPreviewActivity;
import com.solrimex.myapplication.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import text.StringHelper;

/**
 * The save below API 29, once Dexter has asked for WRITE_EXTERNAL_STORAGE: the image is written
 * to Pictures/<appFolderName> under the same name scheme as the MediaStore save.
 */
public class WritePermissionListener implements MultiplePermissionsListener {
    public final MainActivity mainActivity;
    public final Activity activity;
    public final Bitmap bitmap;
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public WritePermissionListener(MainActivity mainActivity, Activity activity, Bitmap bitmap,
                                   Bitmap.CompressFormat compressFormat, int quality) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.bitmap = bitmap;
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    mainActivity.appFolderName);
            // mkdirs returns false when the folder already exists, so its result is not checked.
            // If the folder cannot be created, the FileOutputStream below fails with an
            // IOException.
            dir.mkdirs();
            // The name is built from day, month, four-digit year, an underscore and 24-hour time.
            // Two saves in the same second get the same name, and the second overwrites the first.
            // Every format other than PNG is given a .JPG suffix.
            String fileName = StringHelper.concat("lq",
                    new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.US).format(new Date()),
                    compressFormat == Bitmap.CompressFormat.PNG ? ".PNG" : ".JPG");
            File file = new File(dir, fileName);
            // Try-with-resources closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(compressFormat, quality, out);
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the scan, the toast and the preview screen are all skipped.
                return;
            }
            // This runs only after the try block has closed the stream, so the path refers to a
            // fully written file.
            MainActivity.refreshMediaStore(activity, file.getPath());
            mainActivity.showDelayedToast("Saved in Gallery...");
            activity.startActivity(new Intent(activity, SavedPreviewActivity.class)
                    .putExtra("imagePath", file.getPath())
                    .putExtra("isShowAd", true));
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            // A denial that is not permanent falls through with no action.
            mainActivity.showPermissionDialog(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing the request lets the system dialog appear again instead of the request
        // stalling.
        token.continuePermissionRequest();
    }
}
