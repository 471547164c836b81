/*
 * Helpers for the stamp editor, hosted on an activity: they load colors, fonts, categories and
 * asset images from app resources, build bottom-sheet dialogs that act on a PhotoEditor's selected
 * view, crop a rendered view to its visible pixels, and save bitmaps to the shared Pictures
 * collection. The activity also shows dialogs for ads, rating, exit confirmation, permissions and
 * save options. attachBaseContext applies the stored language before onCreate runs. onCreate
 * caches the colors and folder name that the tint, tab-style and save helpers read, so those
 * helpers need it to have run first. Each dialog builder looks up its required views in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.solrimex.myapplication;

import actions.ViewAction;

import adapters.ColorsAdapter;
import adapters.FontsAdapter;

import alerts.StyledDialogBuilder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import callbacks.ColorSelectionCallback;
import callbacks.SelectionCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.Activities.CreateStampActivity;
import com.solrimex.myapplication.Activities.SavedPreviewActivity;
import com.solrimex.myapplication.Admob.AppController;
import com.solrimex.myapplication.CustomUis.TextArc;
import com.solrimex.myapplication.Utils.ImagePickerActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;

import compat.DialogParams;

import edge.InsetsApplyListener;

import feedback.RatingSubmitListener;

import insets.BarsController;
import insets.BarsControllerApi26;
import insets.BarsControllerApi35;
import insets.InsetsHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import listeners.ArcSeekBarChangeListener;
import listeners.CloseClickListener;
import listeners.DialogCancelListener;
import listeners.DialogDismissClickListener;
import listeners.EmptyFullScreenCallback;
import listeners.ExitConfirmListener;
import listeners.FormatCheckedListener;
import listeners.InterstitialLoadCallback;
import listeners.OpenSettingsClickListener;
import listeners.QualityOptionClickListener;
import listeners.SaveClickListener;
import listeners.SlideDownAnimationListener;
import listeners.ToastCancelRunnable;
import listeners.WritePermissionListener;

import models.AssetImage;
import models.Category;
import models.ColorItem;
import models.FontItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.ContextPrefs;

import rating.RatingDialogBinding;

import photoeditor.EditorState;

import editing.PhotoEditor;

import store.RatingPrefs;

import text.StringHelper;

import views.SheetBinding;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so every instance and any code holding the class shares a single value; -1 is its
     * starting value.
     */
    public static int selectedIndex = -1;
    /**
     * Filled with the base context in attachBaseContext; this initializer and the null check there
     * both build it with the same arguments.
     */
    public ContextPrefs contextHolder = new ContextPrefs((byte) 0, 26);
    /**
     * Resolved in onCreate; until then it and the other color fields hold 0, which is transparent,
     * so tinting or styling before onCreate paints views invisible.
     */
    public int primaryColor;
    public int whiteColor;
    public int blackColor;
    public int transparentColor;
    /**
     * Read from a string resource in onCreate and used by saveBitmap both as the MediaStore
     * relative folder and in the path handed to the preview screen.
     */
    public String appFolderName;
    public float scale = 1.0f;
    public float angle = 0.0f;
    public float strokeWidth = 0.0f;
    public float alpha = 0.0f;
    public int stampRotation = 0;
    /**
     * Starts at 100 and is changed by updateTabStyles; its readers are outside the shown code.
     */
    public int compressQuality = 100;
    /**
     * PNG by default; saveBitmap picks the file extension and MIME type from whichever format it
     * is given.
     */
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    public RatingDialogBinding ratingDialogBinding;
    /**
     * Built by setupRatingDialog and set back to null when the user already has the stored rating
     * flag; showRatingDialog does nothing while this is null.
     */
    public Dialog ratingDialog;

    /*Util Methods*/

    public static void showFontsDialog(FragmentActivity activity, PhotoEditor editor, ArrayList<FontItem> list) {
        // Inflates the fonts sheet, binds a FontsAdapter whose SelectionCallback holds the list,
        // activity and editor, and shows it at the bottom of the screen.
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_layout_text_fonts, null, false);
        // Holds the id currently being checked, so the exception at the end names the first view
        // that was not found: closeBtn first, then recyclerView.
        int missingId = R.id.closeBtn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.closeBtn);
        if (imageView != null) {
            // The layout root must be a LinearLayout; any other root type makes this cast throw a
            // ClassCastException.
            LinearLayout linearLayout = (LinearLayout) inflate;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(linearLayout);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                // The sheet sits at the bottom of the screen with no dimming behind it.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                // The callback gets the same list the adapter shows, so a selected position refers
                // to the same FontItem in both.
                recyclerView.setAdapter(new FontsAdapter(activity, list,
                        new SelectionCallback(list, activity, editor, 11)));
                imageView.setOnClickListener(new CloseClickListener(dialog, 0));

                // The close button listener is attached before showing, so it is ready as soon as
                // the sheet appears.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                return;
            }
            missingId = R.id.recyclerView;
        }
        // Reached only when a lookup above returned null; getResourceName gives the full resource
        // name, which is added to the message.
        String resourceName =
                inflate
                        .getResources()
                        .getResourceName(missingId);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        resourceName));
    }

    public static void showArcSeekBarDialog(
            FragmentActivity activity,
            PhotoEditor editor,
            final int tabPos) {
        // Builds a seek bar sheet that edits the text arc in the editor's current view; tabPos 1
        // controls the text size and tabPos 2 controls the rotation.
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_layout_text_arc_seekbar, null, false);
        int missingId = R.id.closeBtn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.closeBtn);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(inflate, R.id.seekbar);
            if (appCompatSeekBar != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_value);
                if (textView != null) {
                    // Bundles the root, close button, seek bar and value label so the change
                    // listener can update the label as the bar moves.
                    SheetBinding binding = new SheetBinding(linearLayout, imageView, appCompatSeekBar, textView);
                    BottomSheetDialog dialog = new BottomSheetDialog(activity);
                    dialog.setContentView(linearLayout);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                    // The bar is set up only when there is an editor whose current view holds a
                    // text arc; otherwise the sheet still opens, but the bar keeps its layout
                    // defaults and has no change listener.
                    if (editor != null) {
                        EditorState selectedView = (EditorState) editor.viewState;
                        View view = (View) selectedView.view;
                        if (view != null && view.findViewById(R.id.tvPhotoEditorTextArc) != null) {
                            TextArc textArc = PhotoEditor.getTextArc(view);
                            // 360 is the highest value the bar can reach in either mode.
                            appCompatSeekBar.setMax(360);
                            if (tabPos != 1) {
                                if (tabPos == 2) {
                                    // The cast truncates and the bar clamps to its range: a
                                    // rotation of 45.7 shows 45, and a negative rotation such as
                                    // -30 shows 0.
                                    appCompatSeekBar.setProgress((int) textArc.getRotation());
                                }
                            } else {
                                appCompatSeekBar.setProgress((int) textArc.getTextSize());
                            }
                            // The maximum, label and progress are set before the listener is
                            // attached, so this initial value does not trigger it. tabPos values
                            // other than 1 and 2 leave the progress as it is.
                            textView.setText(String.valueOf(appCompatSeekBar.getProgress()));
                            appCompatSeekBar.setOnSeekBarChangeListener(new ArcSeekBarChangeListener(tabPos, textArc, binding));

                        }
                    }


                    // Each sheet passes a different integer to CloseClickListener along with its
                    // dialog.
                    imageView.setOnClickListener(new CloseClickListener(dialog, 8));

                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    return;
                }
                missingId = R.id.tv_value;
            } else {
                missingId = R.id.seekbar;
            }
        }
        String resourceName =
                inflate
                        .getResources()
                        .getResourceName(missingId);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        resourceName));
    }

    public final void showTextColorDialog(FragmentActivity activity, PhotoEditor editor,
                                          ArrayList<ColorItem> list) {

        // Builds the text color sheet; unlike the other sheet builders this one is an instance
        // method, because ColorSelectionCallback is given this activity as well as the binding and
        // editor.
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_layout_text_color, null, false);
        int missingId = R.id.closeBtn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.closeBtn);
        if (imageView != null) {
            // fab_scrollTop is only checked for presence and is not kept, so missingId is set
            // before the check to make the error name it.
            missingId = R.id.fab_scrollTop;
            if (ViewBindings.findChildViewById(inflate, R.id.fab_scrollTop) != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_colors);
                if (recyclerView != null) {
                    SheetBinding binding = new SheetBinding(linearLayout, imageView, recyclerView);
                    BottomSheetDialog dialog = new BottomSheetDialog(activity);
                    dialog.setContentView(linearLayout);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


                    // The adapter and its callback share the same list, so both resolve a position
                    // to the same ColorItem.
                    ColorsAdapter adapter = new ColorsAdapter(activity, list,
                            new ColorSelectionCallback(this, list, activity, binding, editor));

                    recyclerView.setAdapter(adapter);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    // Attached right after show on the main thread, before any click can be
                    // delivered.
                    imageView.setOnClickListener(new CloseClickListener(dialog, 5));
                    return;
                }
                missingId = R.id.rv_colors;
            }
        }
        String resourceName =
                inflate
                        .getResources()
                        .getResourceName(missingId);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        resourceName));
    }

    /** Reads the categories from res/raw/all_data.json. */
    public static ArrayList<Category> loadCategories(MainActivity activity) {
        ArrayList<Category> items = new ArrayList<>();

        // Reads the whole raw JSON resource into a string in 1024-char chunks, decoding it as
        // UTF-8.
        final InputStream inputStream = activity.getResources().openRawResource(R.raw.all_data);

        final Writer writer = new StringWriter();

        char[] buffer = new char[1024];

        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // A read failure is only printed; parsing then runs on whatever text was read, and
            // text that is not valid JSON ends in the JSONException catch below with an empty
            // list.
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The whole file is held in memory as one string before parsing, so its size is limited by
        // the heap.
        final String jsonLine = writer.toString();

        try {
            JSONObject jObject = new JSONObject(jsonLine);
            JSONArray jArray = jObject.getJSONArray("categories");

            for (int i = 0; i < jArray.length(); i++) {
                final Category categories = new Category();

                JSONObject object = jArray.getJSONObject(i);
                // The values of id, iconPath and isSelected are dropped, but the lookups still
                // throw when a key is missing or has the wrong type, which ends the loop early.
                object.getInt("id");
                categories.title = object.getString("title");
                object.getString("iconPath");
                categories.dirName = object.getString("dirName");
                object.getBoolean("isSelected");

                items.add(categories);
            }
        } catch (JSONException ex) {
            // On a parse error the categories added before the bad entry are still returned; for
            // example, if entry 3 of 5 has no dirName, entries 0 to 2 come back.
            ex.printStackTrace();
        }

        return items;
    }

    /**** Converting colors in int[] to ArrayList<ColorItem>.*/
    public static ArrayList<ColorItem> loadColors(MainActivity activity) {
        // Each color in the integer-array resource becomes one ColorItem, in the same order.
        int[] colors = activity.getResources().getIntArray(R.array.all_colors);
        ArrayList<ColorItem> colorList = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            final ColorItem colorInfo = new ColorItem();
            colorInfo.color = colors[i];
            // The first entry is always replaced by 0, a transparent color, whatever the array
            // holds at that index.
            if (i == 0) {
                colorInfo.color = 0;
            }
            colorList.add(colorInfo);
        }
        return colorList;
    }

    /**** Converting font file names list to ArrayList<FontItem>.*/
    public static ArrayList<FontItem> loadFonts(MainActivity activity) {
        ArrayList<FontItem> fontsList = new ArrayList<>();
        try {
            String[] fontsLists = activity.getResources().getAssets().list("fonts");
            if (fontsLists != null) {
                for (String f : fontsLists) {
                    final FontItem fontsInfo = new FontItem();
                    fontsInfo.name = f;
                    fontsList.add(fontsInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fontsList;
    }

    public static ArrayList<Integer> loadResourceIds(MainActivity activity, int resId) {
        ArrayList<Integer> array = new ArrayList<>();
        // The TypedArray is recycled after the loop, so it must not be used once this method
        // returns.
        TypedArray typedArray = activity.getResources().obtainTypedArray(resId);
        for (int i = 0; i < typedArray.length(); i++) {
            // Entries that are not resource references come back as -1, so callers must check for
            // -1 before using an id.
            array.add(typedArray.getResourceId(i, -1));
        }
        typedArray.recycle();
        return array;
    }

    /**** Converting images path list to ArrayList<AssetImage>.*/
    public static ArrayList<AssetImage> loadAssetImages(Activity activity, String assetFolderPath) {
        ArrayList<AssetImage> imageAssetPathList = new ArrayList<>();
        try {
            // list returns the names directly in the folder without the folder prefix; null or an
            // IOException leaves the list empty.
            String[] imageAssetPathArray = activity.getResources().getAssets().list(assetFolderPath);
            if (imageAssetPathArray != null) {
                for (String fileName : imageAssetPathArray) {
                    // The path uses the Android asset URI scheme, so loaders that accept asset
                    // URIs can read it, and getName below takes just the file name back.
                    final String assetPath = "file:///android_asset/" + assetFolderPath + "/" + fileName;
                    final String assetFileName = new File(assetPath).getName();
                    // Maps the asset to a drawable of the same base name: "star.png" looks up
                    // drawable "star". Only a lowercase ".png" is removed, and getIdentifier
                    // returns 0 when no drawable matches.
                    int drawableId = activity.getResources().getIdentifier(
                            assetFileName.replace(".png", ""),
                            "drawable",
                            activity.getPackageName()
                    );
                    AssetImage data = new AssetImage();
                    data.path = assetPath;
                    data.drawableId = drawableId;

                    imageAssetPathList.add(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageAssetPathList;
    }

    public static void openImagePicker(Activity activity) {
        // Opens ImagePickerActivity for a single image with a 1:1 aspect ratio that is not locked,
        // so the user may change it.
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        // The image picker returns its result with request code 195, the code the editors handle,
        // and the picked image is limited to 1000x1000.
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        activity.startActivityForResult(intent, 195);
    }

    public static void addFragmentWithAnimation(Activity activity, FragmentManager fragmentManager,
                                                Fragment fragment, String tag) {
        // Builds the fragment transaction directly as a BackStackRecord, so its fields are set
        // here instead of through the public FragmentTransaction methods.
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        // Custom animations: enter, exit, pop enter, pop exit
        transaction.mEnterAnim = R.anim.slide_up_anim;
        transaction.mExitAnim = R.anim.slide_down_anim;
        // Pop animations are 0, so going back removes the fragment without animation even though
        // entering slides it up.
        transaction.mPopEnterAnim = 0;
        transaction.mPopExitAnim = 0;

        // The container view must exist in the activity's layout, and its id must be non-zero,
        // which is the same rule the public transaction API enforces.
        int containerId = ((FrameLayout) activity.findViewById(R.id.frameLayout)).getId();
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }

        // Replace the fragment in the container
        transaction.doAddOp(containerId, fragment, tag, 2);

        // Add the transaction to the back stack for back navigation
        if (!transaction.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // Adds the entry to the back stack with no name, so back navigation undoes this
        // transaction.
        transaction.mAddToBackStack = true;
        transaction.mName = null;
        // Committing with false does not allow state loss, so calling this after the activity
        // state is saved throws an IllegalStateException.
        transaction.commitInternal(false);
    }

    public static void hideFragmentWithAnimation(CreateStampActivity activity,
                                                 FragmentManager fragmentManager,
                                                 Fragment fragment) {
        // The transaction is only handed to the animation listener; nothing is committed here.
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        // Apply slide-down animation
        Animation slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down_anim);
        // The listener gets both the transaction and the fragment, so anything done when the slide
        // ends happens in SlideDownAnimationListener.
        slideDownAnimation.setAnimationListener(new SlideDownAnimationListener(transaction, fragment));

        // Start the animation on the fragment's view
        if (fragment.getView() != null) {
            // When the fragment has no view, the animation is never started, so the listener never
            // runs and the transaction is never used.
            fragment.getView().startAnimation(slideDownAnimation);
        }
    }


    /*Other*/

    public static void refreshMediaStore(Activity activity, String filePath) {
        // For a file that exists, a media scan broadcast asks the system to index it; for one that
        // does not exist, any MediaStore image row whose DATA column equals the path is deleted.
        if (new File(filePath).exists()) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(filePath)));
            activity.sendBroadcast(intent);
        } else {
            try {
                activity.getContentResolver()
                        .delete(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.ImageColumns.DATA + "=?",
                                new String[]{new File(filePath)
                                        .getPath()});
            } catch (Exception e) {
                // A failed delete is only printed, and the caller gets no result.
                e.printStackTrace();
            }
        }
    }

    public static void showExitDialog(MainActivity activity) {
        // Fills the dialog parameters before create, so the text, listeners and background are all
        // in place when the dialog is built.
        StyledDialogBuilder builder = new StyledDialogBuilder(activity).prepare();
        DialogParams params = builder.params;
        params.message = "Are you sure you want to exit and leave the editing";
        ExitConfirmListener yesListener = new ExitConfirmListener(activity, 1);
        params.positiveText = "yes";
        params.positiveListener = yesListener;
        DialogCancelListener cancelListener = new DialogCancelListener(1);
        params.negativeText = "Cancel";
        params.negativeListener = cancelListener;
        // Set on the builder itself rather than on the params, before create is called.
        builder.background = activity.getResources().getDrawable(R.drawable.bg_exit_dialog);
        builder.create().show();
    }

    public static Bitmap captureTrimmedBitmap(View view) {
        // A view that has not been laid out has a zero size and would make createBitmap throw, so
        // null is returned and callers must handle it.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null; // Ensure the view is valid
        }

        // Step 1: Draw the view into a bitmap
        Bitmap originalBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);
        view.draw(canvas);

        // Step 2: Trim transparent pixels
        int left = 0, top = 0, right = originalBitmap.getWidth(), bottom = originalBitmap.getHeight();
        // Copies every pixel into an int array of width × height entries, so a 1080×1080 view
        // needs about 4.7 MB for this array on top of the bitmap.
        int[] pixels = new int[originalBitmap.getWidth() * originalBitmap.getHeight()];
        originalBitmap.getPixels(pixels, 0, originalBitmap.getWidth(), 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());

        // Find the cropping bounds
        boolean foundPixel = false;

        // Four scans find the first column, row, last column and last row holding a
        // non-transparent pixel. Example: a 4×3 bitmap whose only visible pixel is at (2,1) gives
        // left 2, top 1, right 3 and bottom 2, so the result is a 1×1 crop.
        for (int x = 0; x < originalBitmap.getWidth(); x++) {
            for (int y = 0; y < originalBitmap.getHeight(); y++) {
                if (pixels[y * originalBitmap.getWidth() + x] != Color.TRANSPARENT) {
                    left = x;
                    foundPixel = true;
                    break;
                }
            }
            if (foundPixel) break;
        }

        // Each scan resets the flag so its own break works. If every pixel is transparent, no scan
        // moves its bound, and the result is a full-size copy.
        foundPixel = false;
        for (int y = 0; y < originalBitmap.getHeight(); y++) {
            // Starting at left is enough, because every column to its left was proven fully
            // transparent by the first scan.
            for (int x = left; x < originalBitmap.getWidth(); x++) {
                if (pixels[y * originalBitmap.getWidth() + x] != Color.TRANSPARENT) {
                    top = y;
                    foundPixel = true;
                    break;
                }
            }
            if (foundPixel) break;
        }

        foundPixel = false;
        // right and bottom are exclusive bounds, one past the last visible column or row, so right
        // - left is the width of the crop.
        for (int x = originalBitmap.getWidth() - 1; x >= left; x--) {
            for (int y = originalBitmap.getHeight() - 1; y >= top; y--) {
                if (pixels[y * originalBitmap.getWidth() + x] != Color.TRANSPARENT) {
                    right = x + 1;
                    foundPixel = true;
                    break;
                }
            }
            if (foundPixel) break;
        }

        foundPixel = false;
        for (int y = originalBitmap.getHeight() - 1; y >= top; y--) {
            for (int x = originalBitmap.getWidth() - 1; x >= left; x--) {
                if (pixels[y * originalBitmap.getWidth() + x] != Color.TRANSPARENT) {
                    bottom = y + 1;
                    foundPixel = true;
                    break;
                }
            }
            if (foundPixel) break;
        }

        // Step 3: Crop the bitmap to remove extra space
        return Bitmap.createBitmap(originalBitmap, left, top, right - left, bottom - top);
    }


    /*Ads*/

    public final void showInterstitialAd(Activity activity,
                                         FullScreenContentCallback fullScreenContentCallback) {

        // Returns at once for purchased users, without showing the loading dialog or requesting an
        // ad.
        if (AppController.isPurchased) {
            return;
        }

        View inflate = activity.getLayoutInflater()
                .inflate(R.layout.layout_interstitial_ad_dialog, null, false);

        // progressBar is only checked for presence; the layout root is cast to ConstraintLayout
        // next.
        int missingId = R.id.progressBar;
        if (ViewBindings.findChildViewById(inflate, R.id.progressBar) == null) {
            String resourceName = inflate
                    .getResources()
                    .getResourceName(missingId);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            resourceName));
        }

        ConstraintLayout root = (ConstraintLayout) inflate;

        // The loading dialog is full-screen and cannot be cancelled by back or an outside touch,
        // so the user cannot close it; it is passed to the load callback.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Shown before the load starts, so it covers the screen while the ad request is in
        // progress.
        dialog.show();

        // A null callback is replaced with an empty one, so the load callback always receives a
        // non-null callback.
        if (fullScreenContentCallback == null) {
            fullScreenContentCallback = new EmptyFullScreenCallback();
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource, and the request object is passed on to the
        // callback along with the dialog and activity.
        InterstitialAd.load(
                activity,
                activity.getString(R.string.interstitial_high_floor),
                adRequest,
                new InterstitialLoadCallback(this,
                        fullScreenContentCallback, dialog, activity, adRequest)
        );

    }

    public final void setupRatingDialog(MainActivity activity) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_dialog_rating, null, false);

        // missingId tracks the id being checked so the exception below names the first missing view. The
        // title and animation views are required but are not kept in the binding.
        int missingId = R.id.bt_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bt_cancel);
        if (textView != null) {
            missingId = R.id.bt_ratingBar;
            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(inflate, R.id.bt_ratingBar);
            if (ratingBar != null) {
                missingId = R.id.bt_submit;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bt_submit);
                if (textView2 != null) {
                    missingId = R.id.icon;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.icon);
                    if (lottieAnimationView != null) {
                        missingId = R.id.tv_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                        if (textView3 != null) {
                            // The binding keeps only the root card, the cancel button, the rating
                            // bar and the submit button; the root must be a CardView.
                            ratingDialogBinding = new RatingDialogBinding((CardView) inflate, textView, ratingBar, textView2);

                            ratingDialog = new Dialog(activity);
                            ratingDialog.setContentView(ratingDialogBinding.root);
                            ratingDialog.setCancelable(true);
                            if (ratingDialog.getWindow() != null) {
                                ratingDialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
                                ratingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            // It takes the editor of the same preferences file read below, so the
                            // submit listener can write the flag that later setups read.
                            final RatingPrefs ratingDialogPreferences = new RatingPrefs(29);

                            final SharedPreferences sharedPreferences = activity.getSharedPreferences("show_Rating_Dialog", Context.MODE_PRIVATE);
                            ratingDialogPreferences.editor = sharedPreferences.edit();

                            final boolean flag = sharedPreferences.getBoolean(
                                    "Is_Show_Rating_Dialog",
                                    false);
                            // When the flag is already set, the dialog reference is dropped so
                            // showRatingDialog does nothing, but the buttons below are still wired
                            // to the inflated views.
                            if (flag) {
                                ratingDialog = null;
                            }

                            // Cancel and submit go through listeners that receive this activity,
                            // so what happens to ratingDialog afterwards happens in those
                            // listeners.
                            ratingDialogBinding.cancelButton.setOnClickListener(new ViewAction(this, 18));

                            ratingDialogBinding.submitButton.setOnClickListener(
                                    new RatingSubmitListener(this, activity, ratingDialogPreferences, 1));
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void showRatingDialog(Activity activity) {
        // Safe to call at any time: it shows nothing until setupRatingDialog has built a dialog,
        // and nothing after that method has dropped it.
        if (activity != null && ratingDialog != null) {
            ratingDialog.show();
        }
    }

    public final void showPermissionDialog(Activity activity) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setTitle("Grant Permissions");
        builder1.setMessage("This app needs permission to use this feature. You can grant them in app settings.");

        // OpenSettingsClickListener gets both this helper and the activity; Cancel uses the same
        // DialogCancelListener type as the exit dialog, with a different integer.
        builder1.setPositiveButton(
                "GOTO SETTINGS",
                new OpenSettingsClickListener(this, activity));
        builder1.setNegativeButton(
                "Cancel",
                new DialogCancelListener(0));
        builder1.show();
    }

    public final void showSaveOptionsDialog(MainActivity activity, Bitmap bitmap) {
        Dialog dialog = new Dialog(activity);

        // The layout is set straight on the dialog, so the lookups below use dialog.findViewById
        // and return null for any id the layout lacks.
        dialog.setContentView(R.layout.dialog_layout_save);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // These lookups are not checked; a missing view makes its setOnClickListener call below
        // throw a NullPointerException.
        TextView btn1_auto = dialog.findViewById(R.id.btn1_auto);
        TextView btn2_full_hd = dialog.findViewById(R.id.btn2_full_hd);
        TextView btn3_hd = dialog.findViewById(R.id.btn3_hd);
        TextView btn4_hq = dialog.findViewById(R.id.btn4_hq);
        TextView tv_custom = dialog.findViewById(R.id.tv_custom);
        LinearLayout btn6_custom = dialog.findViewById(R.id.btn6_custom);

        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);

        Button cancel = dialog.findViewById(R.id.cancel_btn);
        Button save = dialog.findViewById(R.id.save_btn);

        // All four quality buttons share one listener type and the same six views, and differ only
        // in the final index 0 to 3. The custom option views are passed in but get no listener
        // here.
        btn1_auto.setOnClickListener(
                new QualityOptionClickListener(
                        this,
                        btn1_auto,
                        btn2_full_hd,
                        btn3_hd,
                        btn4_hq,
                        tv_custom,
                        btn6_custom,
                        0));

        btn2_full_hd.setOnClickListener(
                new QualityOptionClickListener(
                        this,
                        btn1_auto,
                        btn2_full_hd,
                        btn3_hd,
                        btn4_hq,
                        tv_custom,
                        btn6_custom,
                        1));

        btn3_hd.setOnClickListener(
                new QualityOptionClickListener(
                        this,
                        btn1_auto,
                        btn2_full_hd,
                        btn3_hd,
                        btn4_hq,
                        tv_custom,
                        btn6_custom,
                        2));
        btn4_hq.setOnClickListener(
                new QualityOptionClickListener(
                        this,
                        btn1_auto,
                        btn2_full_hd,
                        btn3_hd,
                        btn4_hq,
                        tv_custom,
                        btn6_custom,
                        3));

        cancel.setOnClickListener(new DialogDismissClickListener(dialog, 0));

        // Format changes go to a listener that holds this activity.
        radioGroup.setOnCheckedChangeListener(new FormatCheckedListener(this));

        // Saving gets the bitmap and the dialog along with both this helper and the activity.
        save.setOnClickListener(new SaveClickListener(this, activity, bitmap, dialog));


        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void adsButtonOnClick(View view) {
        // Opens a store listing through ACTION_VIEW for one of three known ids; any other view id
        // opens the default listing. Each launch is wrapped in a try block, so a device with no
        // handler for the link only logs the error.
        switch (view.getId()) {
            case R.id.im2_none:
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.as.digital.signaturemaker.docusing")));
                } catch (Exception e) {
                    Log.e("MainAct_Oth_Click", e.toString());
                }
                break;
            case R.id.im3_none:
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.as.compressor.imagecompress.mbtokb.freeapp")));
                } catch (Exception e) {
                    Log.e("MainAct_Oth_Click", e.toString());
                }
                break;
            case R.id.im4_none:
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.as.screenshot.capture.longshot.newapp")));
                } catch (Exception e) {
                    Log.e("MainAct_Oth_Click", e.toString());
                }
                break;
            default:
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.ggi.watermarkphoto.texteditor.photoeditor")));
                } catch (Exception e) {
                    Log.e("MainAct_Oth_Click", e.toString());
                }
                break;
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Runs before onCreate; it records the incoming context and then wraps it with the chosen
        // locale.
        if (contextHolder == null) {
            contextHolder = new ContextPrefs((byte) 0, 26);
        }

        contextHolder.context = context;

        // Reads the language code from the "mpPref" file, using "en" when nothing is stored; an
        // empty stored value skips the override.
        SharedPreferences sharedPreferences = context.getSharedPreferences("mpPref", MODE_PRIVATE);
        String defLang = "en";
        String language = sharedPreferences.getString("lang", defLang);
        boolean purchased = AppController.isPurchased;

        /*language init*/
        if (language != null && !language.isEmpty()) {
            // Locale.setDefault changes the default locale for the whole process, not only for
            // this activity.
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.setLocale(locale);
            // A fresh Configuration carries only the locale, and the wrapped context must be
            // passed to super before the activity uses its resources.
            context = context.createConfigurationContext(configuration);
        }

        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Edge-to-edge is turned on before any content is set; insets are handled later by
        // applyWindowInsets.
        EdgeToEdge.enable(this);
        FirebaseAnalytics.getInstance(this);

        // Colors are read through the application context, and appFolderName is read next; the
        // tint, tab-style and save helpers read these fields, so they must not run before this
        // point.
        primaryColor = getApplicationContext().getResources().getColor(R.color.primaryColor);
        whiteColor = getApplicationContext().getResources().getColor(R.color.white);
        blackColor = getApplicationContext().getResources().getColor(R.color.black);
        transparentColor = getApplicationContext().getResources()
                .getColor(android.R.color.transparent);

        //folder name
        appFolderName = getApplicationContext().getResources().getString(R.string.app_folder_name);

        boolean purchased = AppController.isPurchased;
        final SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                "in_app_purchased",
                MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();


    }

    public final void saveBitmap(Activity activity, Bitmap.CompressFormat compressFormat, int quality,
                                 Bitmap bitmap) {
        // Android 10 (Q) and later write through MediaStore without asking for a permission; older
        // versions first ask for WRITE_EXTERNAL_STORAGE.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            final String saveFolderName = appFolderName;

            // The name is "lq", then the date as ddMMyyyy, "_", the time as HHmmss, then ".PNG" for
            // PNG and ".JPG" otherwise, with the matching MIME type. Two saves in the same second
            // produce the same name.
            String fname = StringHelper.concat("lq",
                    new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.US).format(new Date()),
                    compressFormat == Bitmap.CompressFormat.PNG ? ".PNG" : ".JPG");
            // The public Pictures path is built only to form the path for the preview screen and
            // the media refresh; the write itself goes through the MediaStore URI.
            final String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString();
            try {
                ContentResolver contentResolver = activity.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fname);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE,
                        compressFormat == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
                // The file lands in Pictures/<appFolderName>, which matches the path built from
                // imagePath below.
                contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separator + saveFolderName
                );
                // insert returns null when the row cannot be created; no file is then written and
                // no toast is shown.
                final Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri != null) {
                    OutputStream fos = contentResolver.openOutputStream(uri);
                    // Bitmap.compress ignores the quality value for PNG, so quality only affects
                    // JPEG output.
                    bitmap.compress(compressFormat, quality, fos);
                    fos.close();

                    showDelayedToast("Saved in Gallery...");

                }
                // Built from the public directory, the folder and the generated name, so it points
                // at the same file as the MediaStore row.
                String savedPath = imagePath + File.separator + saveFolderName + "/" + fname;
                refreshMediaStore(activity, savedPath);
                activity.startActivity(new Intent(activity, SavedPreviewActivity.class)
                        .putExtra("imagePath", savedPath)
                        .putExtra("isShowAd", true));
            } catch (Exception e) {
                // An error from opening, compressing or closing the stream skips the refresh and
                // the preview and is only printed.
                e.printStackTrace();
            }


        } else {
            // Below Android 10 the work moves to WritePermissionListener, which gets the activity,
            // bitmap, format and quality, so nothing is written here.
            Dexter.withContext(activity)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(
                            new WritePermissionListener(
                                    this,
                                    activity,
                                    bitmap,
                                    compressFormat,
                                    quality)
                    ).check();
        }
    }

    public final void showDelayedToast(String txt) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast toast = Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_SHORT);
        // The no-argument Handler uses the current thread's looper, so this must be called on a
        // thread that has one, such as the main thread; the runnable gets the toast 1500 ms later.
        new Handler().postDelayed(new ToastCancelRunnable(toast, 0), 1500);
        if (toast != null) {
            toast.show();
        }
    }

    public void updateSelectedTint(ImageView p1234, ImageView p5678, ImageView p9,
                                   ImageView p10, ImageView p11, ImageView p12, ImageView p13,
                                   ImageView p14, int selecteImageView) {

        // Values 1 to 8 pick one of the eight image views in parameter order, tinting it
        // primaryColor and the rest blackColor; for example, 3 highlights p9. Any other value
        // changes nothing.
        switch (selecteImageView) {
            case 1:
                p1234.getDrawable().setTint(primaryColor);
                p5678.getDrawable().setTint(blackColor);
                p9.getDrawable().setTint(blackColor);
                p10.getDrawable().setTint(blackColor);
                p11.getDrawable().setTint(blackColor);
                p12.getDrawable().setTint(blackColor);
                p13.getDrawable().setTint(blackColor);
                p14.getDrawable().setTint(blackColor);
                break;
            case 2:
                p1234.getDrawable().setTint(blackColor);
                p5678.getDrawable().setTint(primaryColor);
                p9.getDrawable().setTint(blackColor);
                p10.getDrawable().setTint(blackColor);
                p11.getDrawable().setTint(blackColor);
                p12.getDrawable().setTint(blackColor);
                p13.getDrawable().setTint(blackColor);
                p14.getDrawable().setTint(blackColor);
                break;

            case 3:
                p1234.getDrawable().setTint(blackColor);
                p5678.getDrawable().setTint(blackColor);
                p9.getDrawable().setTint(primaryColor);
                p10.getDrawable().setTint(blackColor);
                p11.getDrawable().setTint(blackColor);
                p12.getDrawable().setTint(blackColor);
                p13.getDrawable().setTint(blackColor);
                p14.getDrawable().setTint(blackColor);
                break;

            case 4:
                p1234.getDrawable().setTint(blackColor);
                p5678.getDrawable().setTint(blackColor);
                p9.getDrawable().setTint(blackColor);
                p10.getDrawable().setTint(primaryColor);
                p11.getDrawable().setTint(blackColor);
                p12.getDrawable().setTint(blackColor);
                p13.getDrawable().setTint(blackColor);
                p14.getDrawable().setTint(blackColor);
                break;
            case 5:
                p1234.getDrawable().setTint(blackColor);
                p5678.getDrawable().setTint(blackColor);
                p9.getDrawable().setTint(blackColor);
                p10.getDrawable().setTint(blackColor);
                p11.getDrawable().setTint(primaryColor);
                p12.getDrawable().setTint(blackColor);
                p13.getDrawable().setTint(blackColor);
                p14.getDrawable().setTint(blackColor);
                break;
            case 6:
                p1234.getDrawable().setTint(blackColor);
                p5678.getDrawable().setTint(blackColor);
                p9.getDrawable().setTint(blackColor);
                p10.getDrawable().setTint(blackColor);
                p11.getDrawable().setTint(blackColor);
                p12.getDrawable().setTint(primaryColor);
                p13.getDrawable().setTint(blackColor);
                p14.getDrawable().setTint(blackColor);
                break;
            case 7:
                p1234.getDrawable().setTint(blackColor);
                p5678.getDrawable().setTint(blackColor);
                p9.getDrawable().setTint(blackColor);
                p10.getDrawable().setTint(blackColor);
                p11.getDrawable().setTint(blackColor);
                p12.getDrawable().setTint(blackColor);
                p13.getDrawable().setTint(primaryColor);
                p14.getDrawable().setTint(blackColor);
                break;
            case 8:
                p1234.getDrawable().setTint(blackColor);
                p5678.getDrawable().setTint(blackColor);
                p9.getDrawable().setTint(blackColor);
                p10.getDrawable().setTint(blackColor);
                p11.getDrawable().setTint(blackColor);
                p12.getDrawable().setTint(blackColor);
                p13.getDrawable().setTint(blackColor);
                p14.getDrawable().setTint(primaryColor);
                break;
        }
    }

    public final void updateTabStyles(int tabPos, TextView t1, TextView t2, TextView t3, TextView t4,
                                      TextView t5, LinearLayout adviceLinear) {
        // Tabs 1 to 4 each give one of t1 to t4 a primaryColor background and white text, while
        // the others become transparent with primary text; t5 always gets primary text, and any
        // other tabPos changes nothing.
        switch (tabPos) {
            case 1:
                // Tab 1 sets quality 100, tab 3 sets 70 and tab 4 sets 60.
                compressQuality = 100;
                t1.setBackgroundColor(primaryColor);
                t2.setBackgroundColor(transparentColor);
                t3.setBackgroundColor(transparentColor);
                t4.setBackgroundColor(transparentColor);

                adviceLinear.setBackgroundColor(transparentColor);
                t1.setTextColor(whiteColor);
                t2.setTextColor(primaryColor);
                t3.setTextColor(primaryColor);
                t4.setTextColor(primaryColor);
                t5.setTextColor(primaryColor);
                break;
            case 2:
                t1.setBackgroundColor(transparentColor);
                t2.setBackgroundColor(primaryColor);
                t3.setBackgroundColor(transparentColor);
                t4.setBackgroundColor(transparentColor);

                adviceLinear.setBackgroundColor(transparentColor);
                t1.setTextColor(primaryColor);
                t2.setTextColor(whiteColor);
                t3.setTextColor(primaryColor);
                t4.setTextColor(primaryColor);
                t5.setTextColor(primaryColor);
                break;
            case 3:
                compressQuality = 70;
                t1.setBackgroundColor(transparentColor);
                t2.setBackgroundColor(transparentColor);
                t3.setBackgroundColor(primaryColor);
                t4.setBackgroundColor(transparentColor);

                adviceLinear.setBackgroundColor(transparentColor);
                t1.setTextColor(primaryColor);
                t2.setTextColor(primaryColor);
                t3.setTextColor(whiteColor);
                t4.setTextColor(primaryColor);
                t5.setTextColor(primaryColor);
                break;

            case 4:
                compressQuality = 60;
                t1.setBackgroundColor(transparentColor);
                t2.setBackgroundColor(transparentColor);
                t3.setBackgroundColor(transparentColor);
                t4.setBackgroundColor(primaryColor);

                adviceLinear.setBackgroundColor(transparentColor);
                t1.setTextColor(primaryColor);
                t2.setTextColor(primaryColor);
                t3.setTextColor(primaryColor);
                t4.setTextColor(whiteColor);
                t5.setTextColor(primaryColor);
                break;
        }
    }

    public final void applyWindowInsets(View view) {
        // The insets listener is given this activity and the integer 4, and is installed on the
        // given view.
        InsetsHelper.setApplyListener(view, new InsetsApplyListener(this, 4));

        final Window window = getWindow();
        final View decorView = window.getDecorView();
        // The keyboard controller is created from the decor view and passed to whichever bars
        // controller is chosen.
        final SoftwareKeyboardControllerCompat controller = new SoftwareKeyboardControllerCompat(decorView);
        boolean isLight = false;
        // The controller class is chosen by API level: 35 and up, 30 to 34, 26 to 29, and below
        // 26. isLight is false, so in every branch the status bars are set to non-light.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new BarsControllerApi35(window, controller, 1)
                : sdkInt >= Build.VERSION_CODES.R ? new BarsController(window, controller, 1)
                : sdkInt >= Build.VERSION_CODES.O ? new BarsControllerApi26(window, controller, 0)
                : new BarsController(window, controller, 0))
                .setLightStatusBars(isLight);
    }


}
