/*
 * Runs the stamp editor screen. onCreate reads the intent extras and builds the view binding by
 * hand. It shows a banner ad, and sometimes an interstitial ad. It then assembles a StampEditor
 * whose item, layer and history managers share one random id, and registers the editor under that
 * id, which onDestroy later removes. The drawing view, an initial action item and a first layer
 * are connected next, and every button is routed to onClick. onClick adds text, opens option
 * fragments by tag, runs undo and redo on the history stacks, or saves a captured bitmap. Images
 * come from the intent or from activity results, and Glide loads each into an ImageTarget tagged
 * with its own integer.
 */
package com.solrimex.myapplication.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import actions.EditAction;

import ads.AdSettings;

import attrs.MaterialAttr;

import callbacks.LayerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.Admob.AppController;
import com.solrimex.myapplication.MainActivity;
import com.solrimex.myapplication.MyEditor.view.CiDrawingView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import databinding.CreateStampBinding;

import editor.ItemChangeListener;
import editor.StampEditor;

import handlers.HistoryHandler;
import handlers.PaintChangeHandler;
import handlers.ScaleHandler;
import handlers.SelectionHandler;

import history.HistoryManager;

import imageloading.ImageTarget;

import items.ActionItem;
import items.TextItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

import layers.LayerManager;

import listener.ChangeHandler;

import manager.ItemManager;

import model.Layer;

import options.OnIconSelectedListener;
import options.OnOptionSelectedListener;
import options.TextAttribute;
import options.ToolType;

import paint.EditorPaint;

import paints.PaintHolder;

import params.StampParams;

import registry.EditorRegistry;

import stampres.StampDrawables;


import text.TextSticker;

/**
 * Serves as its own click listener and as the option and icon callback, so tabs, fragments and
 * toolbar actions all return here. Every member relies on state that onCreate sets up.
 */
public class CreateStampActivity2 extends MainActivity implements View.OnClickListener, OnOptionSelectedListener, OnIconSelectedListener {
    public static final int DEFAULT_TOOL = 0;
    /**
     * Built by hand in onCreate from views found with requireView. Every other method reaches the
     * screen's views through it, so nothing may touch it before onCreate has assigned it.
     */
    public CreateStampBinding binding;
    /**
     * Assigned near the end of onCreate, after it has been put in the registry. onClick uses its
     * itemManager and historyManager. onDestroy uses itemManager.editorId as the key to remove it.
     */
    public StampEditor stampEditor;
    public FragmentManager fragmentManager;
    /**
     * Taken from the "imgUriPath" intent extra. When it is non-null, onCreate loads it as the
     * starting bitmap, and the save button opens the save dialog only in that case.
     */
    public String imgUriPath;
    /**
     * Taken from the "path" intent extra. When it is non-null, onCreate resolves it by reflection
     * to a drawable id and loads that drawable.
     */
    public String path;
    /**
     * Both self references point to this activity. They are used interchangeably as the Context
     * for Glide, fragments, dialogs and helper calls.
     */
    public final CreateStampActivity2 selfContext = this;
    /**
     * Taken from the "category" intent extra. If the extra is missing, onCreate replaces it with
     * "stamps/content".
     */
    public String category;
    public final CreateStampActivity2 activityRef = this;

    /**
     * For TEXT and TEXT_ARC, opens the matching options fragment by tag and highlights tabs 1 and
     * 2. IMAGE only highlights tab 3 and opens no fragment. Any other tool type leaves the screen
     * unchanged.
     */
    @Override
    public final void onItemSelected(ToolType toolType) {
        if (toolType == ToolType.IMAGE) {
            highlightTab(3);
        } else if (toolType == ToolType.TEXT) {
            addFragmentWithAnimation(selfContext, fragmentManager, null, "TextOptionsFragment");
            highlightTab(1);
        } else if (toolType == ToolType.TEXT_ARC) {
            addFragmentWithAnimation(selfContext, fragmentManager, null, "TextArcOptionsFragment");
            highlightTab(2);
        }

    }


    /**
     * Each button is expected to hold an ImageView at child 0 and a TextView at child 1; any other
     * layout throws ClassCastException on the casts. Values 1 to 6 pick one selected tab, 7 clears
     * the selection, and any other value changes nothing. For example, highlightTab(3) sets
     * button3 to alpha 1.0 with primaryColor on its icon and label, and the other five to alpha
     * 0.5 in blackColor.
     */
    public final void highlightTab(int tab) {
        switch (tab) {
            // Reached from the button1 click, which also adds a text item, and from onItemSelected
            // with TEXT.
            case 1:
                binding.button1.setAlpha(1.0f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(0.5f);
                ((ImageView)binding.button1.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button1.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView)binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button6.getChildAt(1)).setTextColor(blackColor);

                break;
            // Reached from the button2 click and from onItemSelected with TEXT_ARC.
            case 2:
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(1.0f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(0.5f);

                ((ImageView)binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button2.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button2.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView)binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;
            // Reached from the button3 click and from onItemSelected with IMAGE.
            case 3:
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(1.0f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(0.5f);

                ((ImageView)binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button3.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button3.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView)binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;
            // Reached only from the button4 click.
            case 4:
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(1.0f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(0.5f);

                ((ImageView)binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button1.getChildAt(1)).setTextColor(blackColor);
                ((ImageView)binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button2.getChildAt(1)).setTextColor(blackColor);
                ((ImageView)binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button4.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button4.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView)binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;
            // Reached only from the button5 click, which opens nothing else.
            case 5:
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(1.0f);
                binding.button6.setAlpha(0.5f);

                ((ImageView)binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button5.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button5.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView)binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;
            // Reached from the button6 click, and also at the end of onCreate, so this tab is the
            // one selected when the screen opens.
            case 6:
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(1.0f);

                ((ImageView)binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button6.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button6.getChildAt(1)).setTextColor(primaryColor);
                break;
            // The no-selection state: all six buttons are fully opaque and none uses primaryColor.
            // The parent-area tap and the save button both use it.
            case 7:
                binding.button1.setAlpha(1f);
                binding.button2.setAlpha(1f);
                binding.button3.setAlpha(1f);
                binding.button4.setAlpha(1f);
                binding.button5.setAlpha(1f);
                binding.button6.setAlpha(1f);

                ((ImageView)binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView)binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView)binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;
        }
    }

    /**
     * Tints the eight icons in parameter order. selectedIcon 1 to 8 picks the icon that gets
     * primaryColor, and the rest get blackColor; for example, 5 colors only bBackgroundContent.
     * Any other value leaves all tints as they were. Each ImageView must already hold a drawable,
     * because getDrawable() is dereferenced directly.
     */
    @Override
    public final void updateSelectedTint(ImageView bThemeContent, ImageView bTypeContent, ImageView bTypeImage, ImageView bPatternContent, ImageView bBackgroundContent, ImageView bLogoContent, ImageView bStampsContent, ImageView bEffectsContent, int selectedIcon) {

        switch (selectedIcon) {
            case 1: // bThemeContent
                bThemeContent.getDrawable().setTint(primaryColor);
                bTypeContent.getDrawable().setTint(blackColor);
                bTypeImage.getDrawable().setTint(blackColor);
                bPatternContent.getDrawable().setTint(blackColor);
                bBackgroundContent.getDrawable().setTint(blackColor);
                bLogoContent.getDrawable().setTint(blackColor);
                bStampsContent.getDrawable().setTint(blackColor);
                bEffectsContent.getDrawable().setTint(blackColor);
                break;

            case 2: // bTypeContent
                bThemeContent.getDrawable().setTint(blackColor);
                bTypeContent.getDrawable().setTint(primaryColor);
                bTypeImage.getDrawable().setTint(blackColor);
                bPatternContent.getDrawable().setTint(blackColor);
                bBackgroundContent.getDrawable().setTint(blackColor);
                bLogoContent.getDrawable().setTint(blackColor);
                bStampsContent.getDrawable().setTint(blackColor);
                bEffectsContent.getDrawable().setTint(blackColor);
                break;

            case 3: // bTypeImage
                bThemeContent.getDrawable().setTint(blackColor);
                bTypeContent.getDrawable().setTint(blackColor);
                bTypeImage.getDrawable().setTint(primaryColor);
                bPatternContent.getDrawable().setTint(blackColor);
                bBackgroundContent.getDrawable().setTint(blackColor);
                bLogoContent.getDrawable().setTint(blackColor);
                bStampsContent.getDrawable().setTint(blackColor);
                bEffectsContent.getDrawable().setTint(blackColor);
                break;

            case 4: // bPatternContent
                bThemeContent.getDrawable().setTint(blackColor);
                bTypeContent.getDrawable().setTint(blackColor);
                bTypeImage.getDrawable().setTint(blackColor);
                bPatternContent.getDrawable().setTint(primaryColor);
                bBackgroundContent.getDrawable().setTint(blackColor);
                bLogoContent.getDrawable().setTint(blackColor);
                bStampsContent.getDrawable().setTint(blackColor);
                bEffectsContent.getDrawable().setTint(blackColor);
                break;

            case 5: // bBackgroundContent
                bThemeContent.getDrawable().setTint(blackColor);
                bTypeContent.getDrawable().setTint(blackColor);
                bTypeImage.getDrawable().setTint(blackColor);
                bPatternContent.getDrawable().setTint(blackColor);
                bBackgroundContent.getDrawable().setTint(primaryColor);
                bLogoContent.getDrawable().setTint(blackColor);
                bStampsContent.getDrawable().setTint(blackColor);
                bEffectsContent.getDrawable().setTint(blackColor);
                break;

            case 6: // bLogoContent
                bThemeContent.getDrawable().setTint(blackColor);
                bTypeContent.getDrawable().setTint(blackColor);
                bTypeImage.getDrawable().setTint(blackColor);
                bPatternContent.getDrawable().setTint(blackColor);
                bBackgroundContent.getDrawable().setTint(blackColor);
                bLogoContent.getDrawable().setTint(primaryColor);
                bStampsContent.getDrawable().setTint(blackColor);
                bEffectsContent.getDrawable().setTint(blackColor);
                break;

            case 7: // bStampsContent
                bThemeContent.getDrawable().setTint(blackColor);
                bTypeContent.getDrawable().setTint(blackColor);
                bTypeImage.getDrawable().setTint(blackColor);
                bPatternContent.getDrawable().setTint(blackColor);
                bBackgroundContent.getDrawable().setTint(blackColor);
                bLogoContent.getDrawable().setTint(blackColor);
                bStampsContent.getDrawable().setTint(primaryColor);
                bEffectsContent.getDrawable().setTint(blackColor);
                break;

            case 8: // bEffectsContent
                bThemeContent.getDrawable().setTint(blackColor);
                bTypeContent.getDrawable().setTint(blackColor);
                bTypeImage.getDrawable().setTint(blackColor);
                bPatternContent.getDrawable().setTint(blackColor);
                bBackgroundContent.getDrawable().setTint(blackColor);
                bLogoContent.getDrawable().setTint(blackColor);
                bStampsContent.getDrawable().setTint(blackColor);
                bEffectsContent.getDrawable().setTint(primaryColor);
                break;
        }
    }


    /**
     * Each of the three request codes loads the chosen image as a bitmap through Glide into an
     * ImageTarget tagged 2, 3 or 4. These tags continue the 0 and 1 that onCreate uses. A non-OK
     * result, a null intent or a null Uri is ignored without any message.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Calling super first lets FragmentActivity pass results on to any fragment that started
        // the request.
        super.onActivityResult(requestCode, resultCode, intent);


        // For this code the Uri arrives as a parcelable extra named "path", not as the intent's
        // data Uri as in the other two branches.
        if (requestCode == 195) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                Uri uri = intent.getParcelableExtra("path");
                if (uri != null) {
                    RequestBuilder builder = Glide.with(activityRef).asBitmap().load(uri);
                    builder.into(new ImageTarget(this, 2));
                }
            }
        } else if (requestCode == 998) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        // Only the 998 branch sets the compression quality to 75 before loading.
                        RequestBuilder builder = Glide.with(activityRef).asBitmap()
                                .set(BitmapEncoder.COMPRESSION_QUALITY, 75).load(data);
                        builder.into(new ImageTarget(this, 3));
                    }
                }
            }
        } else if (requestCode == 977 && resultCode == Activity.RESULT_OK && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                RequestBuilder builder = Glide.with(activityRef).asBitmap().load(data);
                builder.into(new ImageTarget(this, 4));
            }
        }
    }

    /**
     * super is not called, so back never closes the screen directly. Whether the activity finishes
     * depends only on the exit dialog. The toolbar's navigation icon, by contrast, calls finish()
     * with no dialog.
     */
    @Override
    public final void onBackPressed() {
        MainActivity.showExitDialog(selfContext);
    }

    /**
     * Dispatches on the clicked view's id. The tabs either act at once or open a fragment by tag,
     * undo and redo shuttle actions between the two history stacks, and the parent area and save
     * button clear the tab highlight.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button1) {
            Map<TextAttribute, Object> additionalInfo = new HashMap<>();
            int black = selfContext.getResources().getColor(R.color.black);

            additionalInfo.put(TextAttribute.COLOR, black);
            highlightTab(1);
            // Unlike the other tabs, button1 puts a text item on the canvas at once instead of
            // opening a fragment.
            TextItem textBuilder = new TextItem(4, false);

            TextSticker textTool = new TextSticker();
            // The sticker gets its text and a layout refresh, then both scaleSize and the paint's
            // text size are set to 90. It is attached to the item before addItem gives it to the
            // item manager.
            textTool.text = "Sample text ";
            textTool.refreshLayout();
            textTool.scaleSize = 90f;
            textTool.paint.setTextSize(90F);
            textBuilder.tool = textTool;
            stampEditor.itemManager.addItem(textBuilder);
        } else if (id == R.id.button2) {

            // Buttons 2, 3, 4 and 6 open a fragment through addFragmentWithAnimation with a tag
            // string, then highlight their own tab.
            addFragmentWithAnimation(selfContext, fragmentManager, null, "TextArcOptionsFragment");
            highlightTab(2);

        } else if (id == R.id.button3) {

            addFragmentWithAnimation(selfContext, fragmentManager, null, "ShapesFragment");
            highlightTab(3);

        } else if (id == R.id.button4) {

            addFragmentWithAnimation(selfContext, fragmentManager, null, "LogosFragment");
            highlightTab(4);

        } else if (id == R.id.button5) {
            highlightTab(5);
        } else if (id == R.id.button6) {


            addFragmentWithAnimation(selfContext, fragmentManager, null, "StampsFragment");
            highlightTab(6);

        } else if (id == R.id.btnUndo) {
            // The latest action is popped, undone, and pushed onto the redo stack so redo can
            // apply it again. An empty stack does nothing, and a null entry is popped and dropped.
            // For example, with undo stack [A, B] and an empty redo stack, one undo reverts B and
            // leaves undo [A] and redo [B].
            HistoryManager mHistoryManager = stampEditor.historyManager;
            Stack<EditAction> undoStack = mHistoryManager.undoStack;
            if (!undoStack.isEmpty()) {
                EditAction action = undoStack.pop();
                if (action != null) {
                    action.undo();
                    mHistoryManager.redoStack.push(action);
                }
            }
        } else if (id == R.id.btnRedo) {


            // This mirrors undo. Continuing the same example, redo pops B, calls redo() and pushes
            // it back, which restores undo [A, B] with an empty redo stack. The stacks persist
            // only as long as the StampEditor built in onCreate.
            HistoryManager mHistoryManager = stampEditor.historyManager;
            Stack<EditAction> redoStack = mHistoryManager.redoStack;
            if (!redoStack.isEmpty()) {
                EditAction action = redoStack.pop();
                if (action != null) {
                    action.redo();
                    mHistoryManager.undoStack.push(action);
                }
            }

        } else if (id == R.id.rl_parent) {
            // Tapping the canvas container clears the tab highlight and changes nothing else.
            highlightTab(7);
        } else if (id == R.id.saveBtn) {
            highlightTab(7);

            // Saving happens only when the screen was opened with imgUriPath. The rl_parent
            // container is captured through captureTrimmedBitmap and handed to the save options
            // dialog.
            if (imgUriPath != null) {
                showSaveOptionsDialog(selfContext, MainActivity.captureTrimmedBitmap(binding.rlParent));
            }
        }
    }

    // Looks up a child of the inflated layout; a missing one is reported by its resource name.
    private static View requireView(View root, int id) {
        // The androidx helper looks through the root's children and their subtrees but never tests
        // the root itself. That is why the root layout is obtained by a cast further down rather
        // than through requireView.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * The order matters: intent extras, then views and binding, then ads, then the editor parts,
     * then listeners, and last the starting images and the shared data loads. The editor must
     * already be registered and wired before any image target or click can reach it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Any of these three extras may be null. Null imgUriPath or path skips that image load,
        // and null category is replaced further down.
        path = getIntent().getStringExtra("path");
        category = getIntent().getStringExtra("category");
        imgUriPath = getIntent().getStringExtra("imgUriPath");

        // The layout is inflated with no parent. Each required child is then checked, so a layout
        // without one of these ids fails here with the id's resource name instead of failing later
        // on first use.
        View root = getLayoutInflater().inflate(R.layout.activity_create_stamp2, null, false);
        FrameLayout adViewContainer = (FrameLayout) requireView(root, R.id.ad_view_container);
        ImageView btnRedo = (ImageView) requireView(root, R.id.btnRedo);
        ImageView btnUndo = (ImageView) requireView(root, R.id.btnUndo);
        LinearLayout button1 = (LinearLayout) requireView(root, R.id.button1);
        LinearLayout button2 = (LinearLayout) requireView(root, R.id.button2);
        LinearLayout button3 = (LinearLayout) requireView(root, R.id.button3);
        LinearLayout button4 = (LinearLayout) requireView(root, R.id.button4);
        LinearLayout button5 = (LinearLayout) requireView(root, R.id.button5);
        LinearLayout button6 = (LinearLayout) requireView(root, R.id.button6);
        CiDrawingView ciDrawingView = (CiDrawingView) requireView(root, R.id.ciDrawingView);
        FrameLayout frameLayout = (FrameLayout) requireView(root, R.id.frameLayout);
        MaterialCardView mcvEditOpt = (MaterialCardView) requireView(root, R.id.mcv_edit_opt);
        RelativeLayout rlParent = (RelativeLayout) requireView(root, R.id.rl_parent);
        ConstraintLayout mainLayout = (ConstraintLayout) root;
        ImageView saveBtn = (ImageView) requireView(root, R.id.saveBtn);
        MaterialToolbar toolbar = (MaterialToolbar) requireView(root, R.id.toolbar);

        // The arguments must follow the binding constructor's order. mainLayout is passed twice,
        // once as the root and once as the field of the same name.
        binding = new CreateStampBinding(mainLayout, adViewContainer, btnRedo, btnUndo, button1, button2,
                button3, button4, button5, button6, ciDrawingView, frameLayout, mcvEditOpt, rlParent,
                mainLayout, saveBtn, toolbar);
        setContentView(mainLayout);
        applyWindowInsets(binding.mainLayout);
        FrameLayout adContainerView = binding.adViewContainer;
        // The banner is loaded into ad_view_container with a request built by AppController.
        // onResume later controls only its visibility.
        AdRequest adRequest = AppController.buildAdRequest();


        AppController.loadBanner(selfContext, adContainerView, adRequest);

        // The interstitial appears only when ads are not removed and selectedIndex is a positive
        // multiple of interstitialInterval. For example, with an interval of 3, an index of 6
        // shows it, while 4 and 0 do not. && short-circuits, so the modulo runs only after the
        // first two checks pass, and at that point interstitialInterval must not be zero.
        if (!AppController.adsRemoved && MainActivity.selectedIndex > 0 && (MainActivity.selectedIndex % AppController.interstitialInterval == 0)) {
            showInterstitialAd(this,null);
        }

        if (category == null) {
            category = "stamps/content";
        }
        fragmentManager = getSupportFragmentManager();


        setSupportActionBar(binding.toolbar);

        // The navigation icon finishes the activity at once and skips the exit dialog that
        // onBackPressed shows.
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        MainActivity.loadAssetImages(selfContext, "");

        EditorRegistry registry = EditorRegistry.getInstance();
        // This single id becomes the editorId of the item, layer and history managers and also the
        // registry key. This is what lets onDestroy remove the editor using itemManager.editorId.
        String id = UUID.randomUUID().toString();
        // This local shadows the field of the same name until the assignment after registration.
        StampEditor stampEditor = new StampEditor();

        ItemManager itemManager = new ItemManager(0);
        ArrayList<ItemChangeListener> itemListeners = new ArrayList<>();
        itemManager.listeners = itemListeners;
        itemManager.editorId = id;
        // A paint is created only if the constructor left none. The stroke style is applied in
        // either case.
        if (itemManager.paint == null) {
            itemManager.paint = new EditorPaint(2);
        }
        itemManager.paint.setStyle(Paint.Style.STROKE);
        stampEditor.itemManager = itemManager;
        // The listener list is the same ArrayList that was assigned to the item manager above, so
        // adding to it after the assignment still registers the listener.
        itemListeners.add(new ItemChangeListener(stampEditor));

        // The layer and listener lists are created empty here because further down this method
        // adds a LayerListener and the first Layer straight into them.
        LayerManager layerManager = new LayerManager();
        layerManager.layers = new ArrayList<>();
        layerManager.listeners = new ArrayList<>();
        layerManager.editorId = id;
        stampEditor.layerManager = layerManager;

        // Both stacks start empty for every new screen, and the undo and redo branches of onClick
        // pop and push them.
        HistoryManager mHistoryManager = new HistoryManager(29, false);
        mHistoryManager.undoStack = new Stack<>();
        mHistoryManager.redoStack = new Stack<>();
        mHistoryManager.editorId = id;

        stampEditor.historyManager = mHistoryManager;
        stampEditor.stampParams = new StampParams();
        stampEditor.materialAttr = new MaterialAttr(9);

        // Five paints are gathered for the editor. The overlay is a fill at alpha 10 out of 255,
        // so about 4% opaque. The marker, outline and guide paints are all blue fills, and the
        // outline and guide paints also get a stroke width of 5.
        PaintHolder paintHolder = new PaintHolder();
        paintHolder.defaultPaint = MaterialAttr.newPaint();
        Paint overlayPaint = MaterialAttr.newPaint();
        overlayPaint.setAlpha(10);
        overlayPaint.setStyle(Paint.Style.FILL);
        paintHolder.overlayPaint = overlayPaint;
        Paint markerPaint = new EditorPaint(2);
        markerPaint.setColor(Color.BLUE);
        markerPaint.setStyle(Paint.Style.FILL);
        paintHolder.markerPaint = markerPaint;
        Paint outlinePaint = new EditorPaint(2);
        outlinePaint.setColor(Color.BLUE);
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStrokeWidth(5.0F);
        paintHolder.outlinePaint = outlinePaint;
        Paint guidePaint = new EditorPaint(2);
        guidePaint.setColor(Color.BLUE);
        guidePaint.setStyle(Paint.Style.FILL);
        guidePaint.setStrokeWidth(5.0F);
        paintHolder.guidePaint = guidePaint;
        stampEditor.paintHolder = paintHolder;

        // The editor is put in the registry under the shared id before the field is set. From then
        // on it can be looked up by that id until onDestroy removes it.
        registry.editors.put(id, stampEditor);
        this.stampEditor = stampEditor;

        CiDrawingView drawingView = binding.ciDrawingView;
        // The proxy gets the view and both managers, and the editor also keeps the drawing view.
        // The proxy is then installed on the view, after the managers it points to are fully set
        // up.
        DrawingViewProxy viewProxy = new DrawingViewProxy(6, false);
        viewProxy.view = drawingView;
        viewProxy.itemManager = itemManager;
        viewProxy.layerManager = layerManager;
        stampEditor.drawingView = drawingView;
        drawingView.setViewProxy(viewProxy);

        // The action item carries five handlers and goes in as the first item, before any text
        // item that button1 adds later.
        ActionItem actionItem = new ActionItem(4, false);
        actionItem.changeListener = new ChangeHandler(4, false);
        actionItem.historyListener = new HistoryHandler(4, false);
        actionItem.selectionListener = new SelectionHandler(4, false);
        actionItem.paintChangeListener = new PaintChangeHandler(4, false);
        actionItem.scaleListener = new ScaleHandler(4, false);
        stampEditor.itemManager.addItem(actionItem);

        LayerManager layers = stampEditor.layerManager;
        // The listener is added to the list created above, before the first layer is added.
        layers.listeners.add(new LayerListener());

        // Initial layer of the editor
        Layer layer = new Layer();
        layer.queue = new LinkedList<>();
        layer.elements = new ArrayList<>();
        layer.editorId = layers.editorId;
        layers.layers.add(layer);
        // On a fresh manager this makes the new layer current, unless the LayerManager constructor
        // had already set one.
        if (layers.currentLayer == null) {
            layers.currentLayer = layer;
        }

        // The first layer becomes the current one
        List<Layer> allLayers = layers.layers;
        // Because the list started empty, its first element is the layer just added, so this step
        // also leaves that layer current.
        Iterator<Layer> iterator = allLayers.iterator();
        if (iterator.hasNext()) {
            layers.currentLayer = iterator.next();
        }

        // All eleven views route their clicks to this activity's onClick.
        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
        binding.button3.setOnClickListener(this);
        binding.button4.setOnClickListener(this);
        binding.button5.setOnClickListener(this);
        binding.button6.setOnClickListener(this);

        binding.btnUndo.setOnClickListener(this);
        binding.btnRedo.setOnClickListener(this);
        binding.mcvEditOpt.setOnClickListener(this);
        binding.rlParent.setOnClickListener(this);
        binding.saveBtn.setOnClickListener(this);


        // Glide loads asynchronously, so the bitmap reaches ImageTarget with tag 0 after onCreate
        // has returned.
        if (imgUriPath != null) {
            RequestBuilder builder = Glide.with(activityRef)
                .asBitmap()
                .load(imgUriPath);
            builder.into(new ImageTarget(this, 0));
        }

        // path must name a static int field of StampDrawables. If the lookup or read throws,
        // resourceId stays -1, and that value is what Glide loads.
        if (path != null) {

            int resourceId = -1;
            try {
                // getDeclaredField looks only at fields declared on StampDrawables itself. Because
                // the field is static, getInt ignores the object passed to it.
                Field field = StampDrawables.class.getDeclaredField(path);
                resourceId = field.getInt(field);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The resolved id is loaded as a Drawable into an ImageTarget tagged 1. This is
            // separate from the imgUriPath load, and both run when both extras are present.
            RequestBuilder builder = Glide.with(activityRef)
                .as(Drawable.class)
                .load(resourceId);
            builder.into(new ImageTarget(this, 1));
            // Writes path and the resolved id to standard output.
            System.out.println("bbbbbbbbrqop__2-=" + path + " = " + resourceId);
        }

        MainActivity.loadColors(this);

        // The shape and logo arrays are loaded with two separate calls, each taking one resource
        // array id.
        MainActivity.loadResourceIds(this,R.array.shapes_list);
        MainActivity.loadResourceIds(this,R.array.logo_list);

        MainActivity.loadCategories(activityRef);
        MainActivity.loadFonts(this);

       // Tab 6 is selected when the screen first appears.
       highlightTab(6);

    }

    /**
     * AdSettings.bannerHidden is read again on every resume, so a change made while the screen was
     * away takes effect on return. INVISIBLE keeps the container's space in the layout, unlike
     * GONE.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean hidden = AdSettings.bannerHidden;
     if (hidden) {
            binding.adViewContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The editor is removed by its itemManager's editorId, which onCreate set to the same UUID it
     * used as the registry key.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The registry entry goes with the screen, so a closed or recreated editor is freed.
        EditorRegistry.getInstance().editors.remove(stampEditor.itemManager.editorId);
    }
}
