/*
 * Launches the activity the manifest marks as launcher, checks that it is the stamp editor with
 * its stamps panel set up, and writes a PNG of the whole window. The launch intent comes from the
 * package manager, so the test follows the manifest instead of naming a class.
 */
package com.solrimex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.Activities.CreateStampActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** The start: launches the manifest's LAUNCHER activity and writes a picture of its window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensStampEditorWithStampsPanel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null intent here means the manifest declares no launcher activity for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so the decor view gets a real size before it is drawn
        // below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity instanceof CreateStampActivity);
        CreateStampActivity editor = (CreateStampActivity) activity;
        FrameLayout panel = editor.findViewById(R.id.frameLayout);
        // The zero delta requires exact alpha values: 1.0 on button6 and 0.5 on button1.
        assertEquals(1, panel.getChildCount());
        assertEquals(1.0f, editor.binding.button6.getAlpha(), 0f);
        assertEquals(0.5f, editor.binding.button1.getAlpha(), 0f);

        View decor = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must already exist
        // or opening the stream fails.
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertTrue(out.length() > 0);
    }
}
