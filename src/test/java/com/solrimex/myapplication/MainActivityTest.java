/*
 * Robolectric tests of the stamp editor's dialogs and helpers, run against a CreateStampActivity:
 * exit and save dialogs, saving to the gallery, bitmap trimming, font, colour and arc dialogs,
 * interstitial and rating flows, store and settings links, resource loaders, locale and window
 * insets. Each test builds a fresh activity with start(), clicks views or calls a helper directly,
 * and flushes posted work with idle() before checking. Dialogs are found through
 * ShadowDialog.getLatestDialog and started intents through the activity's shadow. withResources
 * builds a detached MainActivity whose raw JSON and int array are chosen by the test, so the
 * loaders can be fed broken input.
 */
package com.solrimex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrimex.myapplication.Activities.CreateStampActivity;
import com.solrimex.myapplication.Activities.SavedPreviewActivity;
import com.solrimex.myapplication.Admob.AppController;
import com.solrimex.myapplication.CustomUis.TextArc;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import editing.PhotoEditor;
import models.AssetImage;
import models.Category;
import models.ColorItem;
import photoeditor.EditorState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static CreateStampActivity start() {
        // Runs create, start and resume on a new editor; tests that need posted work call idle()
        // afterwards.
        return Robolectric.buildActivity(CreateStampActivity.class).setup().get();
    }

    private static void idle() {
        // Runs only the main-looper tasks already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View selectedLayer(CreateStampActivity a) {
        // Returns the view stored in the editor's view state; tests pass it to PhotoEditor to
        // reach the text view or arc inside it.
        return (View) ((EditorState) a.editor.viewState).view;
    }

    private static Intent nextStarted(CreateStampActivity a) {
        // Removes and returns the next intent the activity started, or null when none is left, so
        // each call consumes one.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void backShowsExitDialog_cancelStays_yesFinishes() {
        CreateStampActivity a = start();
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog and leaves the activity running; the positive
        // button on a second dialog finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveDialog_qualityTabsFormatAndCancel() {
        CreateStampActivity a = start();
        a.binding.saveBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView auto = dialog.findViewById(R.id.btn1_auto);
        TextView fullHd = dialog.findViewById(R.id.btn2_full_hd);

        // Expected quality per tab: HD gives 70, HQ gives 60, Full HD keeps the previous 60, and
        // Auto gives 100; the tapped tab's background becomes the primary colour.
        dialog.findViewById(R.id.btn3_hd).performClick();
        assertEquals(70, a.compressQuality);
        dialog.findViewById(R.id.btn4_hq).performClick();
        assertEquals(60, a.compressQuality);
        fullHd.performClick();
        assertEquals(60, a.compressQuality);
        assertEquals(a.primaryColor, ((ColorDrawable) fullHd.getBackground()).getColor());
        auto.performClick();
        assertEquals(100, a.compressQuality);
        assertEquals(a.primaryColor, ((ColorDrawable) auto.getBackground()).getColor());

        dialog.findViewById(R.id.radio_jpeg).performClick();
        assertEquals(Bitmap.CompressFormat.JPEG, a.compressFormat);
        dialog.findViewById(R.id.radio_png).performClick();
        assertEquals(Bitmap.CompressFormat.PNG, a.compressFormat);

        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveDialog_saveWritesToGalleryAndOpensPreview() throws Exception {
        CreateStampActivity a = start();
        a.binding.saveBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio_jpeg).performClick();
        // Counts this process's open file descriptors before saving so the check after it shows
        // the save closed every stream it opened; this needs a /proc file system as on Linux.
        int openFiles = new File("/proc/self/fd").list().length;
        dialog.findViewById(R.id.save_btn).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(openFiles, new File("/proc/self/fd").list().length);
        String name;
        byte[] head = new byte[2];
        // Exactly one image row is expected; RELATIVE_PATH may end with a slash, hence the
        // optional slash in the pattern.
        try (Cursor row = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertTrue(row.getString(0).matches("Pictures/StampMaker/?"));
            name = row.getString(1);
            // Reads just the first two bytes of the stored file to check its format.
            try (InputStream in = new FileInputStream(row.getString(2))) {
                assertEquals(2, in.read(head));
            }
        }
        // The name must be lq, eight digits, an underscore, six digits and upper-case .JPG; bytes
        // FF D8 are the JPEG start-of-image marker, showing the JPEG choice took effect.
        assertTrue(name.matches("lq\\d{8}_\\d{6}\\.JPG"));
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        assertEquals("Saved in Gallery...", ShadowToast.getTextOfLatestToast());
        Intent preview = nextStarted(a);
        assertEquals(SavedPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview must be started with the path of the file just saved in the StampMaker
        // folder.
        assertTrue(preview.getStringExtra("imagePath").endsWith("/StampMaker/" + name));
    }

    @Test
    public void captureTrimmedBitmap_cropsToOpaquePixels_nullBeforeLayout() {
        CreateStampActivity a = start();
        FrameLayout frame = new FrameLayout(a);
        View box = new View(a);
        box.setBackgroundColor(Color.RED);
        frame.addView(box, new FrameLayout.LayoutParams(30, 40));
        box.setTranslationX(10);
        box.setTranslationY(20);
        // Before measure and layout the frame has no size, so the helper returns null.
        assertNull(MainActivity.captureTrimmedBitmap(frame));

        // In a 100 by 80 frame the 30 by 40 red box is shifted to (10, 20) by translation;
        // trimming keeps only its pixels, so the result is 30 by 40 with red at (0, 0) and (29,
        // 39).
        frame.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 100, 80);
        Bitmap bitmap = MainActivity.captureTrimmedBitmap(frame);
        assertEquals(30, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertEquals(Color.RED, bitmap.getPixel(29, 39));

        // A one-pixel-wide box checks the edge case where the visible area is a single column.
        box.setLayoutParams(new FrameLayout.LayoutParams(1, 40));
        frame.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 100, 80);
        bitmap = MainActivity.captureTrimmedBitmap(frame);
        assertEquals(1, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
    }

    @Test
    public void fontsDialog_listsAssetFonts_tapSetsFaceOnSelectedText() {
        CreateStampActivity a = start();
        // Clicking button1 first leaves a text layer selected, which the font and colour dialogs
        // act on.
        a.binding.button1.performClick();
        MainActivity.showFontsDialog(a, a.editor, a.fontList);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The two asset fonts may appear in either order, so names are collected and compared as a
        // set.
        assertEquals(2, list.getChildCount());
        TextView item = (TextView) list.getChildAt(1);
        List<String> names = Arrays.asList(
                ((TextView) list.getChildAt(0)).getText().toString(), item.getText().toString());
        assertTrue(names.containsAll(Arrays.asList("DejaVuSans.ttf", "DejaVuSerif.ttf")));

        // Typeface objects cannot be compared by content, so the check measures a sample string
        // with each face: the layer must match the tapped font and differ from the other one.
        item.performClick();
        Typeface picked = Typeface.createFromAsset(a.getAssets(), "fonts/" + item.getText());
        Typeface other = Typeface.createFromAsset(a.getAssets(), "fonts/" + names.get(0));
        Typeface layerFace = PhotoEditor.getTextView(selectedLayer(a)).getTypeface();
        assertEquals(width(picked), width(layerFace), 0.01f);
        assertNotEquals(width(other), width(layerFace), 0.01f);
    }

    private static float width(Typeface typeface) {
        // Width in pixels of a fixed sample at text size 40; different faces give different
        // widths, which lets two typefaces be told apart within the 0.01 tolerance.
        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setTypeface(typeface);
        return paint.measureText("Long click to edit text");
    }

    @Test
    public void colorDialog_listsColors_tapColorsSelectedText() {
        CreateStampActivity a = start();
        a.binding.button1.performClick();
        a.showTextColorDialog(a, a.editor, a.colorList);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView swatches = dialog.findViewById(R.id.rv_colors);
        // Eight swatches are shown, the first drawn transparent; the fifth, at index 4, is
        // expected to colour the text with R.color.red.
        assertEquals(8, swatches.getChildCount());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) swatches.getChildAt(0).getBackground()).getColor());

        swatches.getChildAt(4).performClick();
        int red = a.getResources().getColor(R.color.red, null);
        assertEquals(red, PhotoEditor.getTextView(selectedLayer(a)).getCurrentTextColor());
        dialog.findViewById(R.id.closeBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void arcDialog_showsAndAppliesSizeAndRotation() {
        CreateStampActivity a = start();
        // Clicking button2 first leaves a layer holding a TextArc selected.
        a.binding.button2.performClick();
        TextArc arc = PhotoEditor.getTextArc(selectedLayer(a));

        // Mode 1 edits the arc's text size and mode 2 its rotation; each bar starts at the arc's
        // current value and writes every change straight back to the arc and the value label.
        MainActivity.showArcSeekBarDialog(a, a.editor, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar seekBar = dialog.findViewById(R.id.seekbar);
        TextView value = dialog.findViewById(R.id.tv_value);
        assertEquals((int) arc.getTextSize(), seekBar.getProgress());
        assertEquals(String.valueOf(seekBar.getProgress()), value.getText().toString());
        seekBar.setProgress(55);
        assertEquals(55f, arc.getTextSize(), 0f);
        assertEquals("55", value.getText().toString());

        // 161 is applied unchanged, so the size bar's maximum is at least 161.
        seekBar.setProgress(161);
        assertEquals(161f, arc.getTextSize(), 0f);

        MainActivity.showArcSeekBarDialog(a, a.editor, 2);
        seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.seekbar);
        seekBar.setProgress(90);
        assertEquals(90f, arc.getRotation(), 0f);

        // Reopened, each bar starts at the arc's current value.
        MainActivity.showArcSeekBarDialog(a, a.editor, 1);
        assertEquals(161, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar)).getProgress());
        MainActivity.showArcSeekBarDialog(a, a.editor, 2);
        assertEquals(90, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar)).getProgress());
    }

    @Test
    public void interstitial_loadingDialogThenAdWithCallback_purchasedDoesNothing() {
        CreateStampActivity a = start();
        List<String> events = new ArrayList<>();
        // Records the callback order; after one idle the test expects shown then dismissed, with
        // the loading dialog closed.
        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                events.add("shown");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                events.add("dismissed");
            }
        };
        a.showInterstitialAd(a, callback);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
        assertEquals(Arrays.asList("shown", "dismissed"), events);

        // With isPurchased set, no new dialog may appear and no callback may fire; finally
        // restores the static flag so later tests are not affected.
        AppController.isPurchased = true;
        try {
            a.showInterstitialAd(a, callback);
            idle();
            assertEquals(loading, ShadowDialog.getLatestDialog());
            assertEquals(2, events.size());
        } finally {
            AppController.isPurchased = false;
        }
    }

    @Test
    public void ratingDialog_cancelDismisses() {
        CreateStampActivity a = start();
        // setupRatingDialog must run before showRatingDialog, as it fills ratingDialog and
        // ratingDialogBinding.
        a.setupRatingDialog(a);
        a.showRatingDialog(a);
        assertTrue(a.ratingDialog.isShowing());
        a.ratingDialogBinding.cancelButton.performClick();
        assertFalse(a.ratingDialog.isShowing());
    }

    @Test
    public void ratingDialog_submitStoresFlag_highRatingOpensStore() {
        CreateStampActivity a = start();
        a.setupRatingDialog(a);
        a.showRatingDialog(a);
        Dialog dialog = a.ratingDialog;
        ((RatingBar) dialog.findViewById(R.id.bt_ratingBar)).setRating(5);
        a.ratingDialogBinding.submitButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.getSharedPreferences("show_Rating_Dialog", 0).getBoolean("Is_Show_Rating_Dialog", false));
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(),
                nextStarted(a).getDataString());

        // Once that flag is stored, setup leaves ratingDialog null, so the dialog is not offered
        // again.
        a.setupRatingDialog(a);
        assertNull(a.ratingDialog);
    }

    @Test
    public void ratingDialog_lowRatingOpensNoStore() {
        CreateStampActivity a = start();
        a.setupRatingDialog(a);
        ((RatingBar) a.ratingDialog.findViewById(R.id.bt_ratingBar)).setRating(3);
        a.ratingDialogBinding.submitButton.performClick();
        assertNull(nextStarted(a));
    }

    @Test
    public void permissionDialog_gotoSettingsOpensAppDetails() {
        CreateStampActivity a = start();
        a.showPermissionDialog(a);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = nextStarted(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + a.getPackageName(), intent.getDataString());
    }

    @Test
    public void adsButtonOnClick_opensStorePagePerId() {
        CreateStampActivity a = start();
        // Each id maps to one store page; View.NO_ID matches none of the three ids and still opens
        // the watermarkphoto page, acting as the default.
        int[] ids = {R.id.im2_none, R.id.im3_none, R.id.im4_none, View.NO_ID};
        String[] apps = {"signaturemaker", "imagecompress", "screenshot", "watermarkphoto"};
        for (int i = 0; i < ids.length; i++) {
            View button = new View(a);
            button.setId(ids[i]);
            a.adsButtonOnClick(button);
            Intent intent = nextStarted(a);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString().contains(apps[i]));
        }
    }

    @Test
    public void loaders_readResourcesAndAssets() {
        CreateStampActivity a = start();
        // The expected counts and names match the test's resources and assets: two categories,
        // eight colours, two fonts, three shape drawables in order, and a first square stamp that
        // has both an asset Uri and a drawable id of the same name.
        ArrayList<Category> categories = MainActivity.loadCategories(a);
        assertEquals(2, categories.size());
        assertEquals("square_stamps", categories.get(1).dirName);
        assertEquals(8, MainActivity.loadColors(a).size());
        assertEquals(2, MainActivity.loadFonts(a).size());
        assertEquals(Arrays.asList(R.drawable.shape_circle, R.drawable.shape_square, R.drawable.shape_triangle),
                MainActivity.loadResourceIds(a, R.array.shapes_list));
        AssetImage image = MainActivity.loadAssetImages(a, "square_stamps").get(0);
        assertEquals("file:///android_asset/square_stamps/stamp_square_teal.png", image.path);
        assertEquals(R.drawable.stamp_square_teal, image.drawableId);
    }

    @Test
    public void loadResourceIds_nonReferenceItemIsMinusOne() {
        CreateStampActivity a = start();
        // An array item that is not a resource reference maps to -1, while the second item
        // resolves to R.color.black.
        ArrayList<Integer> ids = MainActivity.loadResourceIds(a, R.array.all_colors);
        assertEquals(-1, (int) ids.get(0));
        assertEquals(R.color.black, (int) ids.get(1));
    }

    /** A MainActivity whose resources give this raw JSON and colour array. */
    private static MainActivity withResources(String json, int[] colors) {
        Resources base = RuntimeEnvironment.getApplication().getResources();
        // openRawResource ignores the id and returns the given JSON for any resource; getIntArray
        // likewise returns the given array, which may be null.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public int[] getIntArray(int id) {
                return colors;
            }
        };
        // The MainActivity is never attached or started; only getResources is overridden, which is
        // all the static loaders below use.
        return new MainActivity() {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void loadCategories_badEntryStopsTheList() {
        // The bad entry has a string id where a number is expected.
        String entry = "{\"id\": 1, \"title\": \"A\", \"iconPath\": \"a.png\", \"dirName\": \"a\", \"isSelected\": true}";
        String bad = "{\"id\": \"x\", \"title\": \"B\", \"iconPath\": \"b.png\", \"dirName\": \"b\", \"isSelected\": true}";
        MainActivity activity = withResources("{\"categories\": [" + entry + "," + bad + "," + entry + "]}", null);
        ArrayList<Category> categories = MainActivity.loadCategories(activity);
        // Parsing stops at the bad entry, so the valid entry after it is dropped too: one
        // category, titled A.
        assertEquals(1, categories.size());
        assertEquals("A", categories.get(0).title);
    }

    @Test
    public void loadColors_firstColourBecomesTransparent() {
        // The JSON is unused by this check; of RED and BLUE the first is turned into TRANSPARENT
        // and the second is kept.
        ArrayList<ColorItem> colors = MainActivity.loadColors(withResources("", new int[]{Color.RED, Color.BLUE}));
        assertEquals(Color.TRANSPARENT, colors.get(0).color);
        assertEquals(Color.BLUE, colors.get(1).color);
    }

    @Test
    public void savedLanguageSetsLocale_insetsPadContent() {
        // Saves the language code fr under lang in the mpPref preferences before the editor
        // starts, so it is applied to the activity's configuration.
        RuntimeEnvironment.getApplication().getSharedPreferences("mpPref", 0).edit().putString("lang", "fr").commit();
        // Locale.getDefault is global to the JVM; it is saved and restored in finally so a locale
        // change here does not reach later tests.
        Locale before = Locale.getDefault();
        try {
            CreateStampActivity a = start();
            assertEquals("fr", a.getResources().getConfiguration().getLocales().get(0).getLanguage());

            View main = a.binding.mainLayout;
            // System window insets of left 3, top 24, right 5 and bottom 48 must come back as
            // exactly that padding on the main layout.
            main.dispatchApplyWindowInsets(new WindowInsets.Builder()
                    .setSystemWindowInsets(Insets.of(3, 24, 5, 48)).build());
            assertEquals(3, main.getPaddingLeft());
            assertEquals(24, main.getPaddingTop());
            assertEquals(5, main.getPaddingRight());
            assertEquals(48, main.getPaddingBottom());
        } finally {
            Locale.setDefault(before);
        }
    }
}
