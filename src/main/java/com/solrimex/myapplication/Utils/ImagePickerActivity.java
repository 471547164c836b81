/*
 * Starts the system content picker for images as soon as it is created, then turns the result into
 * its own: a decoded, possibly downscaled PNG copy in the cache directory on success, or
 * RESULT_CANCELED otherwise, finishing in both cases.
 */
package com.solrimex.myapplication.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick an image, scales it down to max_width x max_height when
 * set_bitmap_max_width_height is set, and returns the Uri of a copy in the cache directory in
 * the "path" extra.
 */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_GET_CONTENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GET_CONTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        // A cancelled pick or a result without a Uri skips the copy and ends as cancelled.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            result = saveScaled(data.getData());
        }
        if (result != null) {
            setResult(RESULT_OK, new Intent().putExtra("path", result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Uri saveScaled(Uri picked) {
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(picked)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null for data it cannot read as an image.
            if (bitmap == null) {
                return null;
            }
            Intent intent = getIntent();
            if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
                // A missing limit defaults to the image's own size, which puts no bound on that
                // side.
                int maxWidth = intent.getIntExtra("max_width", bitmap.getWidth());
                int maxHeight = intent.getIntExtra("max_height", bitmap.getHeight());
                // The smaller ratio keeps the aspect: 4000 by 3000 with limits 1000 by 1000 gives
                // 0.25, so 1000 by 750.
                float scale = Math.min((float) maxWidth / bitmap.getWidth(),
                        (float) maxHeight / bitmap.getHeight());
                // Images already within both limits are kept as they are, never enlarged.
                if (scale < 1f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            Math.max(1, (int) (bitmap.getWidth() * scale)),
                            Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                }
            }
            // The time in milliseconds goes into the name, so picks made at different moments get
            // different files.
            File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            // Open, read or write failures end the same way as a failed decode.
            e.printStackTrace();
            return null;
        }
    }
}
