/*
 * Robolectric tests of the app's ad and image-picking shell: app-open ads shown when an activity
 * comes back from the background, banners in both editors, interstitials with their loading
 * dialog, the saved-image preview, and the two-step image picker round trip. Each test drives real
 * activities through ActivityController lifecycles and advances the main looper with idle() so
 * that posted ad loads and dialog changes complete. Several outcomes depend on static flags in
 * AppController, AppOpenManager and MainActivity, which tests set directly and resetFlags restores
 * after each test. The app-open manager is read from the application object, so these tests need
 * that application to be an AppController.
 */
package com.solrimex.myapplication.Admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import callbacks.ShowCallback;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solrimex.myapplication.Activities.CreateStampActivity;
import com.solrimex.myapplication.Activities.CreateStampActivity2;
import com.solrimex.myapplication.Activities.SavedPreviewActivity;
import com.solrimex.myapplication.Activities.SplashActivity;
import com.solrimex.myapplication.MainActivity;
import com.solrimex.myapplication.Utils.ImagePickerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode lets Bitmap creation, PNG compression and decoding produce real pixels,
 * which png() and the scaled-image size checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppShellTest {

    /**
     * Runs after every test. These fields are static and outlive a single activity, so a value set
     * by one test, such as ads blocked or a selected index, would otherwise change what the next
     * test sees. The values set here are the ones these tests treat as defaults.
     */
    @After
    public void resetFlags() {
        AppController.adsBlocked = false;
        AppOpenManager.isAdDisabled = false;
        AppOpenManager.shouldShowOnResume = true;
        AppOpenManager.isShowingAd = false;
        MainActivity.selectedIndex = -1;
    }

    private static void idle() {
        // idleFor moves the paused main looper's clock forward two seconds and runs every task
        // posted with a delay up to then; the ad loads and dialog dismissals checked in these
        // tests only finish after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static AppOpenManager manager() {
        // The cast fails if the test application is not an AppController.
        return ((AppController) RuntimeEnvironment.getApplication()).appOpenManager;
    }

    private static ActivityController<CreateStampActivity> openEditor() {
        // setup() runs create, start and resume; the idle after it lets first-foreground work,
        // such as the app-open ad load checked below, run before the caller looks.
        ActivityController<CreateStampActivity> editor = Robolectric.buildActivity(CreateStampActivity.class).setup();
        idle();
        return editor;
    }

    /** Every activity stops (app in background), then the activity comes back to the front. */
    private static void backAndForth(ActivityController<?> activity) {
        activity.pause().stop();
        idle();
        // restart() must come before resume() after a stop, as for a real activity coming back;
        // the idle lets any ad show and reload finish.
        activity.restart().resume();
        idle();
    }

    @Test
    public void appOpenAdLoadsOnFirstForegroundShowsOnNextAndReloads() {
        ActivityController<CreateStampActivity> editor = openEditor();
        AppOpenAd first = manager().appOpenAd;
        assertNotNull(first);
        assertTrue(manager().loadTime > 0);
        // A null content callback shows the ad was loaded but not shown on the first foreground.
        assertNull(first.getFullScreenContentCallback());

        backAndForth(editor);
        // A ShowCallback on the first ad is the sign it was shown; the showing flag is then
        // expected to be cleared and a fresh, different ad loaded in place of the used one.
        assertTrue(first.getFullScreenContentCallback() instanceof ShowCallback);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager().appOpenAd);
        assertNotSame(first, manager().appOpenAd);
    }

    @Test
    public void noAppOpenAdOverSplashOrWhenBlockedDisabledOrSkipped() {
        ActivityController<CreateStampActivity> editor = openEditor();
        AppOpenAd ad = manager().appOpenAd;
        editor.pause().stop();
        idle();
        // The splash activity coming to the front must not show the ad, even though the app has
        // just been in the background.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertNull(ad.getFullScreenContentCallback());
        splash.pause().stop();
        idle();

        AppController.adsBlocked = true;
        editor.restart().resume();
        idle();
        assertNull(ad.getFullScreenContentCallback());
        AppController.adsBlocked = false;

        AppOpenManager.isAdDisabled = true;
        backAndForth(editor);
        assertNull(ad.getFullScreenContentCallback());
        AppOpenManager.isAdDisabled = false;

        // With shouldShowOnResume false exactly one return is skipped; the manager is expected to
        // set the flag back to true, so the last round trip below shows the ad again.
        AppOpenManager.shouldShowOnResume = false;
        backAndForth(editor);
        assertNull(ad.getFullScreenContentCallback());
        assertTrue(AppOpenManager.shouldShowOnResume);

        backAndForth(editor);
        assertTrue(ad.getFullScreenContentCallback() instanceof ShowCallback);
    }

    @Test
    public void adOlderThanFourHoursIsNotShownButReplaced() {
        ActivityController<CreateStampActivity> editor = openEditor();
        AppOpenAd old = manager().appOpenAd;
        // Moves the load time back by 4 × 3,600,000 + 1,000 = 14,401,000 ms, one second past four
        // hours, so the ad counts as too old.
        manager().loadTime -= 4 * 3600000L + 1000;

        backAndForth(editor);
        // The old ad must stay unshown, and a new, different ad must replace it.
        assertNull(old.getFullScreenContentCallback());
        assertNotNull(manager().appOpenAd);
        assertNotSame(old, manager().appOpenAd);
    }

    @Test
    public void everyEditorShowsBannerInAdContainer() {
        for (Class<? extends Activity> type : List.of(CreateStampActivity.class, CreateStampActivity2.class)) {
            Activity editor = Robolectric.buildActivity(type).setup().get();
            FrameLayout container = editor.findViewById(R.id.ad_view_container);
            // The simple class name is the failure message, so a failing run names which editor
            // lacks the AdView.
            assertTrue(type.getSimpleName(), container.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void interstitialShowsOnlyAtPositiveMultipleOfInterval() {
        // Selected indexes -1 and 0 must not start an interstitial; getLatestDialog stays null
        // only because no dialog has been shown earlier in this test.
        for (int index : new int[]{-1, 0}) {
            MainActivity.selectedIndex = index;
            openEditor();
            assertNull(ShadowDialog.getLatestDialog());
        }
        // Twice the interval is a positive multiple, so a loading dialog with a progress bar is
        // expected right after setup, closed once the looper idles.
        MainActivity.selectedIndex = 2 * AppController.interstitialInterval;
        Robolectric.buildActivity(CreateStampActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading.findViewById(R.id.progressBar));
        idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void previewShowsSavedImageAndInterstitialWhenAsked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes a 40 by 30 PNG to the cache directory and passes its path to the preview as the
        // imagePath extra.
        File file = new File(context.getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(40, 30));
        }
        Intent intent = new Intent(context, SavedPreviewActivity.class).putExtra("imagePath", file.getPath());

        SavedPreviewActivity preview = Robolectric.buildActivity(SavedPreviewActivity.class, intent).setup().get();
        ImageView image = preview.findViewById(R.id.ivSavedImage);
        // A bitmap width of 40 shows the preview decoded the written file without resizing it.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertNull(ShadowDialog.getLatestDialog());

        // putExtra changes the same Intent, so this second launch carries both imagePath and
        // isShowAd true, and now a dialog is expected.
        Robolectric.buildActivity(SavedPreviewActivity.class, intent.putExtra("isShowAd", true)).setup();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pickedImageIsScaledReturnedAndAddedAsSticker() throws Exception {
        CreateStampActivity editor = openEditor().get();
        int stickers = editor.binding.stickerView.getStickerCount();

        // A 2000 by 1500 picture is expected back as 1000 by 750, halved on each side so the 4:3
        // ratio is kept, and the editor must gain exactly one sticker.
        ShadowActivity picker = pick(editor, Activity.RESULT_OK, png(2000, 1500));
        assertEquals(Activity.RESULT_OK, picker.getResultCode());
        // The picker's result holds a Uri under the path extra whose path is a readable local
        // file.
        Uri path = picker.getResultIntent().getParcelableExtra("path");
        Bitmap scaled;
        try (FileInputStream in = new FileInputStream(path.getPath())) {
            scaled = BitmapFactory.decodeStream(in);
        }
        assertEquals(1000, scaled.getWidth());
        assertEquals(750, scaled.getHeight());
        assertEquals(stickers + 1, editor.binding.stickerView.getStickerCount());
    }

    @Test
    public void cancelledPickAddsNothing() throws Exception {
        CreateStampActivity editor = openEditor().get();
        int stickers = editor.binding.stickerView.getStickerCount();

        // No image bytes are passed, so the system picker answers with no data and the cancel
        // code.
        ShadowActivity picker = pick(editor, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, picker.getResultCode());
        assertEquals(stickers, editor.binding.stickerView.getStickerCount());
    }

    /** The editor opens the picker, the user picks (or cancels) in the system picker, the editor gets the result. */
    private static ShadowActivity pick(CreateStampActivity editor, int resultCode, byte[] image) {
        // Two hops: the editor starts ImagePickerActivity for a result with request code 195, and
        // the picker in turn starts a GET_CONTENT request for any image type.
        MainActivity.openImagePicker(editor);
        ShadowActivity.IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(195, toPicker.requestCode);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();

        ShadowActivity.IntentForResult getContent = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.intent.getAction());
        assertEquals("image/*", getContent.intent.getType());
        Intent picked = null;
        if (image != null) {
            // For a real pick the shadow content resolver is told to serve the given bytes at a
            // fixed media Uri, which becomes the result data.
            Uri uri = Uri.parse("content://media/external/images/media/7");
            shadowOf(picker.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(image));
            picked = new Intent().setData(uri);
        }
        // The picker must finish after handling the system result; its own result code and intent
        // are then handed to the editor as the answer to the first request.
        shadowOf(picker).receiveResult(getContent.intent, resultCode, picked);
        assertTrue(picker.isFinishing());

        shadowOf(editor).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return shadowOf(picker);
    }

    /**
     * Encodes a bitmap of the given size, filled with one colour, as PNG bytes; the quality
     * argument has no effect on lossless PNG but the call requires one.
     */
    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}
