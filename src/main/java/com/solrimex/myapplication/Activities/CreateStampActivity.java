/*
 * The activity runs a stamp editor. onCreate reads the intent extras, finds every required view,
 * builds the binding and calls setUpEditor. setUpEditor wires a PhotoEditor to two linked
 * EditorState objects, the sticker view, the option fragments and the click handlers. The bottom
 * buttons add text or arc-text layers or show a fragment, and highlightTab marks the chosen
 * button. Undo and redo move views between viewState's list of added views and its redo stack,
 * with a separate path for brush drawing views. Tapping the canvas or saving hides the fragment
 * and clears selection, and saving also captures a trimmed bitmap.
 */
package com.solrimex.myapplication.Activities;

import app.dispatch.StampsFragment;
import app.dispatch.StickerListFragment;
import app.dispatch.TextArcOptionsFragment;
import app.dispatch.TextOptionsFragment;

import adstate.AdState;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import builders.EditorBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.Admob.AppController;
import com.solrimex.myapplication.CustomUis.TextArc;
import com.solrimex.myapplication.EditingPlugin.MagicZTextView;
import com.solrimex.myapplication.EditingPlugin.PhotoEditorView;
import com.solrimex.myapplication.EditingPlugin.SquareImageView;
import com.solrimex.myapplication.MainActivity;
import com.solrimex.myapplication.Utils.StickersView.StickerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import databinding.CreateStampBinding;

import drawing.DrawingPath;

import editing.PhotoEditor;

import gestures.GestureCallback;

import handlers.BrushChangeHandler;

import iconevents.StickerIconEvent;

import imageloading.ImageTarget;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import listeners.StickerEventHandler;

import photoeditor.BrushDrawingView;
import photoeditor.BrushViewChangeListener;
import photoeditor.EditorGestureListener;
import photoeditor.EditorState;
import photoeditor.MultiTouchListener;
import photoeditor.OnIconSelectedListener;
import photoeditor.OnOptionSelectedListener;
import photoeditor.SelectionHelper;
import photoeditor.TextGraphic;
import photoeditor.TextStyle;
import photoeditor.ToolType;

import stampres.StampDrawables;

import stickericons.StickerIcon;

import zoom.ZoomIconEvent;

/**
 * This single object is the click listener for every button, the editor's activity and the
 * ImageTarget owner. onToolChanged and updateSelectedTint are overrides, so other code may call
 * them whenever the editor's tool or tint state changes.
 */
public class CreateStampActivity extends MainActivity implements View.OnClickListener, OnOptionSelectedListener, OnIconSelectedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * activity and context both refer to this same instance.
     */
    public final CreateStampActivity activity = this;
    public final CreateStampActivity context = this;
    /**
     * Prefills the edit text in showTextInputDialog whenever it is non-empty. The new layers made
     * in onClick set their own literal text and do not read this field.
     */
    public String defaultText = "Long click to edit text";
    /**
     * Assigned only at the end of onCreate, after every required view has been found. Every other
     * method reads views through it, so it is null until onCreate has finished its lookups.
     */
    public CreateStampBinding binding;
    /**
     * sourcePath comes from the "path" extra and must name a field of StampDrawables, which
     * setUpEditor reads by reflection. category comes from the "category" extra and becomes
     * "stamps/content" when that extra is absent.
     */
    public String category, sourcePath;
    /**
     * Comes from the "imgUriPath" extra. When non-null, setUpEditor loads it with ImageTarget mode
     * 0, and the save branch captures rlParent instead of mPhotoEditorView.
     */
    public String imageUriPath;
    /**
     * Built in setUpEditor. The same instance is handed to both text option fragments, so a change
     * made through them shows up in the layers that onClick and updateText work on.
     */
    public PhotoEditor editor;
    /**
     * Both lists are loaded once in setUpEditor and shared by reference with the two text
     * fragments.
     */
    public ArrayList fontList, colorList;
    public TextOptionsFragment textOptionsFragment;
    public TextArcOptionsFragment textArcFragment;
    public StickerListFragment shapesFragment;
    public StickerListFragment logosFragment;
    public StampsFragment stampsFragment;
    /**
     * This is the support fragment manager, set in setUpEditor. Every call to
     * addFragmentWithAnimation and hideFragmentWithAnimation here passes it.
     */
    public FragmentManager fragmentManager;
    /**
     * Tracks the last fragment shown through addFragmentWithAnimation, so the canvas tap and save
     * can hide it. It starts as the stamps fragment. Button 5 leaves it unchanged.
     */
    public Fragment currentFragment;

    public CreateStampActivity() {
    }

    /**
     * This replaces the text of the selected layer and then opens the input dialog. The arc view
     * is used while the arc tool is current, otherwise the plain text view. Nothing happens if
     * there is no editor, no selection, or the selection lacks the matching view. The color is not
     * applied.
     */
    public final void updateText(int color, String newText) {
        if (this.editor != null && this.editor.currentTool == ToolType.TEXT_ARC) {
            // viewState.view is set to null in setUpEditor. Until some layer becomes the current
            // view, this method therefore does nothing.
            View view = (View) ((EditorState) this.editor.viewState).view;
            if (view != null && view.findViewById(R.id.tvPhotoEditorTextArc) != null) {
                PhotoEditor.getTextArc(view).setText(newText);
                // The layer already shows newText at this point. The dialog's done button can then
                // replace that text again with whatever the user enters.
                showTextInputDialog(this.activity);
            }
        } else if (this.editor != null) {
            View view = (View) ((EditorState) this.editor.viewState).view;
            if (view != null && view.findViewById(R.id.tvPhotoEditorText) != null) {
                PhotoEditor.getTextView(view).setText(newText);
                showTextInputDialog(this.activity);
            }
        }
    }

    /**
     * Builds a full-screen, cancelable dialog from the text input layout. It checks eight children
     * in a fixed order and throws NullPointerException on the first one that is missing. Only the
     * edit text, the done button and the close button get behavior; the clear button, card, scroll
     * button, top bar and quotes list are only checked for presence.
     */
    public final void showTextInputDialog(CreateStampActivity activity) {
        final Dialog dialog = new Dialog(activity);
        // The layout is inflated with a null parent and not attached, so it gets no layout params
        // from a container. The size comes from the setLayout call on the dialog window below.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_layout_text_input_wm, null, false);
        // missingId always holds the id currently being looked up, so the exception at the end
        // names the first view missing from the dialog layout.
        int missingId = R.id.add_text_done_tv;
        ExtendedFloatingActionButton addTextDoneTV = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(dialogView, R.id.add_text_done_tv);
        if (addTextDoneTV != null) {
            missingId = R.id.add_text_edit_text;
            EditText addTextEditText = (EditText) ViewBindings.findChildViewById(dialogView, R.id.add_text_edit_text);
            if (addTextEditText != null) {
                missingId = R.id.btn_clear_edittext;
                ImageView clearEditTextButton = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.btn_clear_edittext);
                if (clearEditTextButton != null) {
                    missingId = R.id.btn_close;
                    ImageView closeButton = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.btn_close);
                    if (closeButton != null) {
                        missingId = R.id.cardView_add_text_dialog;
                        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(dialogView, R.id.cardView_add_text_dialog);
                        if (cardView != null) {
                            missingId = R.id.fab_scrollTop;
                            FloatingActionButton fabScrollTop = (FloatingActionButton) ViewBindings.findChildViewById(dialogView, R.id.fab_scrollTop);
                            if (fabScrollTop != null) {
                                missingId = R.id.ll_top;
                                LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(dialogView, R.id.ll_top);
                                if (llTop != null) {
                                    missingId = R.id.rv_quotes_add_text_dialog;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(dialogView, R.id.rv_quotes_add_text_dialog);
                                    if (recyclerView != null) {
                                        // setContentView runs only after all eight lookups
                                        // succeed. A layout missing any of them never reaches this
                                        // point and falls through to the throw.
                                        dialog.setContentView(dialogView);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.setCancelable(true);
                                        // The transparent background lets the card in the layout
                                        // show as the visible dialog shape instead of the default
                                        // window frame.
                                        if (dialog.getWindow() != null) {
                                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        }
                                        // The transparent dialog window fills the screen.
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        // Because the field starts with defaultText, pressing done
                                        // without editing applies that same text to the layer
                                        // again.
                                        if (defaultText != null && !defaultText.isEmpty()) {
                                            addTextEditText.setText(defaultText);
                                        }
                                        // Closing dismisses the dialog without touching the
                                        // selected layer, so any text already set by updateText
                                        // stays.
                                        closeButton.setOnClickListener(v -> dialog.dismiss());
                                        addTextDoneTV.setOnClickListener(v -> {
                                            // Apply the entered text to the currently selected text layer
                                            String textInput = addTextEditText.getText().toString().trim();
                                            // The input is trimmed first, so "  Hi " becomes "Hi".
                                            // Blank or whitespace-only input becomes "" and is
                                            // ignored: the dialog still closes and the layer keeps
                                            // its text. A null editor is also ignored.
                                            if (!textInput.isEmpty() && editor != null) {
                                                View selectedView = (View) ((EditorState) editor.viewState).view;
                                                if (selectedView != null) {
                                                    // The arc view is written only when the current tool
                                                    // is TEXT_ARC and the layer contains an arc view.
                                                    // Otherwise the plain text view is written if
                                                    // present. A layer with neither view is left
                                                    // unchanged.
                                                    if (editor.currentTool == ToolType.TEXT_ARC
                                                            && selectedView.findViewById(R.id.tvPhotoEditorTextArc) != null) {
                                                        PhotoEditor.getTextArc(selectedView).setText(textInput);
                                                    } else if (selectedView.findViewById(R.id.tvPhotoEditorText) != null) {
                                                        PhotoEditor.getTextView(selectedView).setText(textInput);
                                                    }
                                                }
                                            }
                                            // Dismiss runs on every done press, whether or not any
                                            // text was applied.
                                            dialog.dismiss();
                                        });
                                        dialog.show();
                                        // Returning here skips the exception below, which is
                                        // reached only when a lookup returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the failed lookup. getResourceName turns it into the
        // resource's full name, so the message shows a name instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
    }

    /**
     * IMAGE only highlights tab 3 and does not show the shapes fragment. TEXT and TEXT_ARC show
     * their option fragment and record it in currentFragment. Any other tool only hides the
     * sticker border and icons below.
     */
    @Override
    public final void onToolChanged(ToolType newTool) {
        if (newTool == ToolType.IMAGE) {
            highlightTab(3);
        } else if (newTool == ToolType.TEXT) {
            currentFragment = textOptionsFragment;
            MainActivity.addFragmentWithAnimation(this.activity, this.fragmentManager, textOptionsFragment, "TextOptionsFragment");
            highlightTab(1);
        } else if (newTool == ToolType.TEXT_ARC) {
            currentFragment = textArcFragment;
            MainActivity.addFragmentWithAnimation(this.activity, this.fragmentManager, textArcFragment, "TextArcOptionsFragment");
            highlightTab(2);
        }
        // These two calls run for every tool, so selecting an editor layer hides the sticker
        // view's selection border and icons.
        binding.stickerView.setShowBorder(false);
        binding.stickerView.setShowIcons(false);
    }

    /**
     * Marks one of the six bottom buttons. The chosen button is drawn opaque, with its icon (child
     * 0) and label (child 1) in primaryColor; the other five get alpha 0.5 and blackColor. Index 7
     * makes all six opaque and black, and any other index changes nothing. Each button must be a
     * layout whose child 0 is an ImageView and child 1 a TextView, or the casts fail.
     */
    public final void highlightTab(int index) {
        switch (index) {
            case 1: // Text tab
                // The SRC_IN filter keeps each icon's alpha shape but replaces its colors with the
                // tint, so an icon turns fully primaryColor or fully black.
                binding.button1.setAlpha(1.0f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(0.5f);

                ((ImageView) binding.button1.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button1.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView) binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;

            case 2: // TextArc tab
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(1.0f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(0.5f);

                ((ImageView) binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button2.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button2.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView) binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;

            case 3: // Image/Shapes tab
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(1.0f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(0.5f);

                ((ImageView) binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button3.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button3.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView) binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;

            case 4: // Logos tab
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(1.0f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(0.5f);

                ((ImageView) binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button4.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button4.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView) binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;

            // In onClick, button 5 only calls this case. No fragment is shown for it, and the
            // previous fragment stays as it was.
            case 5:
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(1.0f);
                binding.button6.setAlpha(0.5f);

                ((ImageView) binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button5.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button5.getChildAt(1)).setTextColor(primaryColor);

                ((ImageView) binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;

            case 6: // Stamps tab
                binding.button1.setAlpha(0.5f);
                binding.button2.setAlpha(0.5f);
                binding.button3.setAlpha(0.5f);
                binding.button4.setAlpha(0.5f);
                binding.button5.setAlpha(0.5f);
                binding.button6.setAlpha(1.0f);

                ((ImageView) binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button6.getChildAt(0)).setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button6.getChildAt(1)).setTextColor(primaryColor);
                break;

            case 7: // Default state (no tab selected)
                // Case 7 is used after a canvas tap and after save. It restores full alpha on
                // every button and shows none as selected.
                binding.button1.setAlpha(1.0f);
                binding.button2.setAlpha(1.0f);
                binding.button3.setAlpha(1.0f);
                binding.button4.setAlpha(1.0f);
                binding.button5.setAlpha(1.0f);
                binding.button6.setAlpha(1.0f);

                ((ImageView) binding.button1.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button1.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button2.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button2.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button3.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button3.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button4.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button4.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button5.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button5.getChildAt(1)).setTextColor(blackColor);

                ((ImageView) binding.button6.getChildAt(0)).setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.button6.getChildAt(1)).setTextColor(blackColor);
                break;
        }
    }

    /**
     * selectedTool 1 to 8 picks the parameter, in order, whose drawable is tinted primaryColor;
     * the other seven are tinted blackColor. Any other value changes nothing. Each ImageView must
     * already hold a drawable, because getDrawable is used directly.
     */
    @Override
    public final void updateSelectedTint(ImageView toolText, ImageView toolTextArc, ImageView toolImage, ImageView toolLogos, ImageView toolBorders, ImageView toolFilter, ImageView toolRemove, ImageView toolzoom, int selectedTool) {
        switch (selectedTool) {
            case 1:
                toolText.getDrawable().setTint(primaryColor);
                toolTextArc.getDrawable().setTint(blackColor);
                toolImage.getDrawable().setTint(blackColor);
                toolLogos.getDrawable().setTint(blackColor);
                toolBorders.getDrawable().setTint(blackColor);
                toolFilter.getDrawable().setTint(blackColor);
                toolRemove.getDrawable().setTint(blackColor);
                toolzoom.getDrawable().setTint(blackColor);
                break;

            case 2:
                toolText.getDrawable().setTint(blackColor);
                toolTextArc.getDrawable().setTint(primaryColor);
                toolImage.getDrawable().setTint(blackColor);
                toolLogos.getDrawable().setTint(blackColor);
                toolBorders.getDrawable().setTint(blackColor);
                toolFilter.getDrawable().setTint(blackColor);
                toolRemove.getDrawable().setTint(blackColor);
                toolzoom.getDrawable().setTint(blackColor);
                break;

            case 3:
                toolText.getDrawable().setTint(blackColor);
                toolTextArc.getDrawable().setTint(blackColor);
                toolImage.getDrawable().setTint(primaryColor);
                toolLogos.getDrawable().setTint(blackColor);
                toolBorders.getDrawable().setTint(blackColor);
                toolFilter.getDrawable().setTint(blackColor);
                toolRemove.getDrawable().setTint(blackColor);
                toolzoom.getDrawable().setTint(blackColor);
                break;

            case 4:
                toolText.getDrawable().setTint(blackColor);
                toolTextArc.getDrawable().setTint(blackColor);
                toolImage.getDrawable().setTint(blackColor);
                toolLogos.getDrawable().setTint(primaryColor);
                toolBorders.getDrawable().setTint(blackColor);
                toolFilter.getDrawable().setTint(blackColor);
                toolRemove.getDrawable().setTint(blackColor);
                toolzoom.getDrawable().setTint(blackColor);
                break;
            case 5:
                toolText.getDrawable().setTint(blackColor);
                toolTextArc.getDrawable().setTint(blackColor);
                toolImage.getDrawable().setTint(blackColor);
                toolLogos.getDrawable().setTint(blackColor);
                toolBorders.getDrawable().setTint(primaryColor);
                toolFilter.getDrawable().setTint(blackColor);
                toolRemove.getDrawable().setTint(blackColor);
                toolzoom.getDrawable().setTint(blackColor);
                break;

            case 6:
                toolText.getDrawable().setTint(blackColor);
                toolTextArc.getDrawable().setTint(blackColor);
                toolImage.getDrawable().setTint(blackColor);
                toolLogos.getDrawable().setTint(blackColor);
                toolBorders.getDrawable().setTint(blackColor);
                toolFilter.getDrawable().setTint(primaryColor);
                toolRemove.getDrawable().setTint(blackColor);
                toolzoom.getDrawable().setTint(blackColor);
                break;

            case 7:
                toolText.getDrawable().setTint(blackColor);
                toolTextArc.getDrawable().setTint(blackColor);
                toolImage.getDrawable().setTint(blackColor);
                toolLogos.getDrawable().setTint(blackColor);
                toolBorders.getDrawable().setTint(blackColor);
                toolFilter.getDrawable().setTint(blackColor);
                toolRemove.getDrawable().setTint(primaryColor);
                toolzoom.getDrawable().setTint(blackColor);
                break;

            case 8:
                toolText.getDrawable().setTint(blackColor);
                toolTextArc.getDrawable().setTint(blackColor);
                toolImage.getDrawable().setTint(blackColor);
                toolLogos.getDrawable().setTint(blackColor);
                toolBorders.getDrawable().setTint(blackColor);
                toolFilter.getDrawable().setTint(blackColor);
                toolRemove.getDrawable().setTint(blackColor);
                toolzoom.getDrawable().setTint(primaryColor);
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are matched literally. Each one loads a Glide bitmap into an ImageTarget
        // with its own mode number: 195 uses mode 2, 998 uses mode 3 and 977 uses mode 4. A result
        // other than RESULT_OK, a null intent or a null URI is ignored.
        if (requestCode == 195) {
            if (resultCode == RESULT_OK && data != null) {
                // Only this branch reads the URI from the "path" parcelable extra. The other two
                // branches use the intent's data URI.
                Uri imageUri = data.getParcelableExtra("path");
                if (imageUri != null) {
                    RequestBuilder request = Glide.with(context).asBitmap().load(imageUri);
                    request.into(new ImageTarget(this, 2));
                }
            }
        } else if (requestCode == 998) {
            if (resultCode == RESULT_OK && data != null) {
                Uri contentUri = data.getData();
                if (contentUri != null) {
                    // Only this branch sets BitmapEncoder.COMPRESSION_QUALITY, at 75, as a request
                    // option. The other two branches load with Glide's defaults.
                    RequestBuilder request = Glide.with(context).asBitmap()
                            .set(BitmapEncoder.COMPRESSION_QUALITY, 75).load(contentUri);
                    request.into(new ImageTarget(this, 3));
                }
            }
        } else if (requestCode == 977) {
            if (resultCode == RESULT_OK && data != null) {
                Uri contentUri = data.getData();
                if (contentUri != null) {
                    RequestBuilder request = Glide.with(context).asBitmap().load(contentUri);
                    request.into(new ImageTarget(this, 4));
                }
            }

        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen here. Leaving goes
        // through the exit dialog, or through the toolbar navigation, which finishes directly.
        showExitDialog(activity);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button1) {
            // Set Text
            Map<TextStyle, Object> properties = new HashMap<>();
            // The color is resolved against the current theme. It is the only entry put in
            // properties, so only the COLOR case of the switch below runs.
            int originalColor = activity.getResources().getColor(R.color.black, getTheme());
            properties.put(TextStyle.COLOR, originalColor);
            // setUpEditor assigns editor before it attaches this click listener, so editor is not
            // null when button 1 is handled.
            PhotoEditor textEditor = editor;
            textEditor.text = "Long click to edit text";

            // Each new layer gets its own MultiTouchListener over the source image and the shared
            // viewState. Gestures on different layers therefore all update the same selection
            // state.
            MultiTouchListener touchListener = new MultiTouchListener((ImageView) textEditor.sourceView,
                    (CreateStampActivity) textEditor.activity,
                    (EditorState) textEditor.viewState);
            // The last argument selects the layer kind. Here 0 gives a contentView used as a
            // MagicZTextView, and button 2 passes 1 and uses its contentView as a TextArc.
            TextGraphic textProperties = new TextGraphic(
                    (PhotoEditorView) textEditor.parentView,
                    touchListener,
                    (EditorState) textEditor.viewState,
                    (EditorState) textEditor.undoState,
                    this,
                    0
            );

            ((MagicZTextView) textProperties.contentView).setText((String) textEditor.text);
            // The text was set just above through the same contentView. The loop below only
            // restyles it.
            MagicZTextView textView = (MagicZTextView) textProperties.contentView;
            // Apply the collected style properties to the new text view
            for (Map.Entry<TextStyle, Object> entry : properties.entrySet()) {
                // A value of the wrong type fails its cast. Only the color entry is put in the map
                // here.
                switch (entry.getKey()) {
                    case SIZE:
                        textView.setTextSize((Float) entry.getValue());
                        continue;
                    case COLOR:
                        textView.setTextColor((Integer) entry.getValue());
                        continue;
                    case GRAVITY:
                        textView.setGravity((Integer) entry.getValue());
                        continue;
                    case FONT_FAMILY:
                        textView.setTypeface((Typeface) entry.getValue());
                        continue;
                    case BACKGROUND:
                        if (entry.getValue() instanceof Drawable) {
                            textView.setBackground((Drawable) entry.getValue());
                            continue;
                        }
                        if (entry.getValue() instanceof Integer) {
                            textView.setBackgroundColor((Integer) entry.getValue());
                        }
                        continue;
                    case TEXT_APPEARANCE:
                        if (entry.getValue() instanceof Integer) {
                            textView.setTextAppearance((Integer) entry.getValue());
                        }
                        continue;
                    // The current typeface is kept and only the style flags are applied, so a bold
                    // value turns the existing font bold instead of switching fonts.
                    case TEXT_STYLE: {
                        int style = (Integer) entry.getValue();
                        textView.setTypeface(textView.getTypeface(), style);
                        continue;
                    }
                    // Paint.setFlags replaces all paint flags at once. Any flag not included in
                    // the value, such as anti-aliasing, is cleared.
                    case TEXT_FLAG: {
                        int flags = (Integer) entry.getValue();
                        textView.getPaint().setFlags(flags);
                        continue;
                    }
                    // SHADOW and BORDER only break out of the switch. The for loop then moves on
                    // to the next entry, just as continue would.
                    case SHADOW:
                        break;
                    case BORDER:
                        break;
                    default:
                        continue;
                }
            }

            // The graphic is added after styling, and currentTool becomes TEXT. A later updateText
            // call then writes the plain text view rather than an arc.
            textEditor.addGraphic(textProperties);
            textEditor.currentTool = ToolType.TEXT;
            currentFragment = textOptionsFragment;
            MainActivity.addFragmentWithAnimation(this.activity, this.fragmentManager, textOptionsFragment, "TextOptionsFragment");
            highlightTab(1);
        } else if (view.getId() == R.id.button2) {
            // Text Arc
            if (editor != null) {
                // Unlike button 1, this branch checks editor for null. With no editor it adds no
                // layer but still shows the arc fragment and highlights tab 2.
                editor.text = "Long Click to edit text";
                MultiTouchListener touchListener = new MultiTouchListener((ImageView) editor.sourceView,
                        (CreateStampActivity) editor.activity, (EditorState) editor.viewState);
                TextGraphic textProperties = new TextGraphic(
                        (PhotoEditorView) editor.parentView,
                        touchListener,
                        (EditorState) editor.viewState,
                        (EditorState) editor.undoState,
                        this,
                        1
                );
                ((TextArc) textProperties.contentView).setText((String) editor.text);
                // currentTool is set to TEXT_ARC after the layer is added. updateText and the
                // dialog's done button use this to pick the arc view.
                editor.addGraphic(textProperties);
                editor.currentTool = ToolType.TEXT_ARC;
            }
            currentFragment = textArcFragment;
            MainActivity.addFragmentWithAnimation(this.activity, this.fragmentManager, textArcFragment, "TextArcOptionsFragment");
            highlightTab(2);
        } else if (view.getId() == R.id.button3) {
            // Shapes
            currentFragment = shapesFragment;
            // Shapes and logos use the same StickerListFragment class over the same stickerView;
            // only the resource list passed in setUpEditor differs.
            MainActivity.addFragmentWithAnimation(this.activity, this.fragmentManager, shapesFragment, "ShapesFragment");
            highlightTab(3);
        } else if (view.getId() == R.id.button4) {
            // Logos
            currentFragment = logosFragment;
            MainActivity.addFragmentWithAnimation(this.activity, this.fragmentManager, logosFragment, "LogosFragment");
            highlightTab(4);
        } else if (view.getId() == R.id.button5) {
            // Button 5 changes only the highlight. currentFragment and any fragment on screen stay
            // as they were.
            highlightTab(5);
        } else if (view.getId() == R.id.button6) {
            // Stamps
            currentFragment = stampsFragment;
            MainActivity.addFragmentWithAnimation(this.activity, this.fragmentManager, stampsFragment, "StampsFragment");
            highlightTab(6);
        } else if (view.getId() == R.id.btnUndo) {
            // Undo
            EditorState undoState = (EditorState) editor.undoState;
            // Undo relies on the wiring in setUpEditor: undoState.data is the editor's viewState,
            // so viewState.data is the list of added views in insertion order and viewState.extra
            // is the redo stack. An empty list changes nothing but still
            // reaches the update below.
            EditorState viewState = (EditorState) undoState.data;

            // The list is in insertion order, so only its last element is undone. For example,
            // with [text, arc], undo removes arc first and text next.
            ArrayList<View> addedViews = (ArrayList<View>) viewState.data;
            if (!addedViews.isEmpty()) {
                int lastIndex = addedViews.size() - 1;
                View lastAddedView = addedViews.get(lastIndex);

                // For a brush drawing view, one stroke moves from paths to redoPaths and the view
                // is redrawn. The view itself is not removed from addedViews in this branch.
                if (lastAddedView instanceof BrushDrawingView) {
                    BrushDrawingView drawView = (BrushDrawingView) lastAddedView;
                    Stack<DrawingPath> paths = drawView.paths;
                    if (!paths.empty()) {
                        DrawingPath removedPath = paths.pop();
                        drawView.redoPaths.push(removedPath);
                        drawView.invalidate();
                    }
                    // The listener's own state list and redo stack are then updated. Its last
                    // entry moves to that stack, and it is detached from the parent only when it
                    // is not a brush drawing view.
                    BrushViewChangeListener brushListener = drawView.brushListener;
                    if (brushListener != null) {
                        BrushChangeHandler listener = (BrushChangeHandler) brushListener;
                        EditorState state = (EditorState) listener.viewState;
                        ArrayList<View> list = (ArrayList<View>) state.data;
                        if (!list.isEmpty()) {
                            View removedView = list.remove(list.size() - 1);
                            if (!(removedView instanceof BrushDrawingView)) {
                                ((PhotoEditorView) listener.parentView).removeView(removedView);
                            }
                            ((Stack<View>) state.extra).push(removedView);
                        }
                        if (listener.activity != null) {
                            state.update();
                        }
                    }

                    // The return skips the final viewState.update() below, so the brush branch
                    // updates only through the listener's state.
                    return;
                } else {
                    // A non-brush view is taken out of the list and out of the layer container.
                    // The same instance is pushed on the redo stack, so redo can attach it again.
                    View removedView = addedViews.remove(lastIndex);
                    ViewGroup layerContainer = (ViewGroup) undoState.view;
                    layerContainer.removeView(removedView);
                    ((Stack<View>) viewState.extra).push(removedView);
                    // undoState.extra is the activity, set in setUpEditor. The extra update
                    // runs only when that is set and the removed view is tagged with a ToolType.
                    if (undoState.extra != null && removedView.getTag() instanceof ToolType) {
                        // When this condition holds, update runs twice: once here and once in the
                        // unconditional call after this block.
                        viewState.update();
                    }
                }
            }
            viewState.update();

        } else if (view.getId() == R.id.btnRedo) {
            // Redo
            EditorState undoState = (EditorState) editor.undoState;
            EditorState viewState = (EditorState) undoState.data;

            // Only undo pushes onto this stack, so redo can act only after an undo. When the stack
            // is empty, redo does nothing.
            Stack<View> redoStack = (Stack<View>) viewState.extra;
            if (!redoStack.isEmpty()) {
                // The top is only peeked here. The brush branch leaves it on the stack, and only
                // the other branch pops it.
                View viewToRedo = redoStack.peek();

                if (viewToRedo instanceof BrushDrawingView) {
                    BrushDrawingView drawView = (BrushDrawingView) viewToRedo;
                    Stack<DrawingPath> redoStackPaths = drawView.redoPaths;
                    if (!redoStackPaths.empty()) {
                        DrawingPath restoredPath = redoStackPaths.pop();
                        drawView.paths.push(restoredPath);
                        drawView.invalidate();
                    }
                    BrushViewChangeListener brushListener = drawView.brushListener;
                    if (brushListener != null) {
                        BrushChangeHandler listener = (BrushChangeHandler) brushListener;
                        EditorState state = (EditorState) listener.viewState;
                        Stack<View> stack = (Stack<View>) state.extra;
                        // The listener state's stack is popped only when non-empty. The drawing
                        // view is then appended to the list whether or not that stack had anything
                        // to pop.
                        if (!stack.isEmpty()) {
                            stack.pop();
                        }
                        ArrayList<View> list = (ArrayList<View>) state.data;
                        list.add(drawView);
                        if (listener.activity != null) {
                            state.update();
                        }
                    }

                    return;
                } else {
                    // addView with no index puts the view last among the container's children. A
                    // restored layer is therefore drawn above layers added after it was first
                    // created.
                    redoStack.pop();
                    ViewGroup layerContainer = (ViewGroup) undoState.view;
                    layerContainer.addView(viewToRedo);
                    ((ArrayList<View>) viewState.data).add(viewToRedo);
                    // Unlike undo, redo has no unconditional update. viewState.update runs only in
                    // this tagged, activity-set case.
                    if (undoState.extra != null && viewToRedo.getTag() instanceof ToolType) {
                        viewState.update();
                    }
                }
            }

        } else if (view.getId() == R.id.rl_parent) {
            // A canvas tap hides the open fragment, hides the sticker selection border and icons,
            // clears the editor selection, and resets every tab to its plain look.
            if (currentFragment != null) {
                MainActivity.hideFragmentWithAnimation(this.activity, this.fragmentManager, currentFragment);
            }
            binding.stickerView.setShowBorder(false);
            binding.stickerView.setShowIcons(false);
            binding.stickerView.invalidate();

            if (editor != null) {
                ((SelectionHelper) editor.selectionHelper).clearSelection();
            }
            highlightTab(7);


        } else if (view.getId() == R.id.saveBtn) {
            // Before capture, the save branch hides the fragment, clears selection and turns off
            // the sticker border and icons, in the same steps as a canvas tap.
            if (currentFragment != null) {
                MainActivity.hideFragmentWithAnimation(this.activity, this.fragmentManager, currentFragment);
            }
            if (editor != null) {
                ((SelectionHelper) editor.selectionHelper).clearSelection();
            }
            binding.stickerView.setShowBorder(false);
            binding.stickerView.setShowIcons(false);
            binding.stickerView.invalidate();
            highlightTab(7);

            // With an image URI, rlParent is captured; without one, only mPhotoEditorView is
            // captured. A null bitmap skips the save options dialog.
            Bitmap finalImage = imageUriPath != null ? MainActivity.captureTrimmedBitmap(binding.rlParent) : MainActivity.captureTrimmedBitmap(binding.mPhotoEditorView);

            if (finalImage != null) {
                showSaveOptionsDialog(this.activity, finalImage);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get intent extras
        sourcePath = getIntent().getStringExtra("path");
        // Any of these three extras may be null. setUpEditor gives category a default and skips
        // the image loads whose source is null.
        category = getIntent().getStringExtra("category");
        imageUriPath = getIntent().getStringExtra("imgUriPath");

        // Setup view binding
        View view = getLayoutInflater().inflate(R.layout.activity_create_stamp, null, false);
        // As in the dialog, missingId tracks the id under test, so a layout missing any of these views
        // fails with its resource name instead of a later cast or null error.
        int missingId = R.id.ad_view_container;
        FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (adViewContainer != null) {
            missingId = R.id.btnRedo;
            ImageView btnRedo = (ImageView) ViewBindings.findChildViewById(view, R.id.btnRedo);
            if (btnRedo != null) {
                missingId = R.id.btnUndo;
                ImageView btnUndo = (ImageView) ViewBindings.findChildViewById(view, R.id.btnUndo);
                if (btnUndo != null) {
                    missingId = R.id.button1;
                    LinearLayout button1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button1);
                    if (button1 != null) {
                        missingId = R.id.button2;
                        LinearLayout button2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button2);
                        if (button2 != null) {
                            missingId = R.id.button3;
                            LinearLayout button3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button3);
                            if (button3 != null) {
                                missingId = R.id.button4;
                                LinearLayout button4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button4);
                                if (button4 != null) {
                                    missingId = R.id.button5;
                                    LinearLayout button5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button5);
                                    if (button5 != null) {
                                        missingId = R.id.button6;
                                        LinearLayout button6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button6);
                                        if (button6 != null) {
                                            missingId = R.id.frameLayout;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frameLayout);
                                            if (frameLayout != null) {
                                                missingId = R.id.iv_card;
                                                SquareImageView ivCard = (SquareImageView) ViewBindings.findChildViewById(view, R.id.iv_card);
                                                if (ivCard != null) {
                                                    missingId = R.id.mPhotoEditorView;
                                                    PhotoEditorView photoEditorView = (PhotoEditorView) ViewBindings.findChildViewById(view, R.id.mPhotoEditorView);
                                                    if (photoEditorView != null) {
                                                        missingId = R.id.mcv_edit_opt;
                                                        MaterialCardView mcvEditOpt = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.mcv_edit_opt);
                                                        if (mcvEditOpt != null) {
                                                            missingId = R.id.rel_water_mark;
                                                            // rel_water_mark is only checked for presence. It is
                                                            // not kept or passed to the binding.
                                                            if (ViewBindings.findChildViewById(view, R.id.rel_water_mark) != null) {
                                                                missingId = R.id.rl_parent;
                                                                RelativeLayout rlParent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_parent);
                                                                if (rlParent != null) {
                                                                    // The layout root must be a ConstraintLayout, or
                                                                    // this cast fails. rootLayout is passed twice to the
                                                                    // binding constructor.
                                                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                    missingId = R.id.saveBtn;
                                                                    ImageView saveBtn = (ImageView) ViewBindings.findChildViewById(view, R.id.saveBtn);
                                                                    if (saveBtn != null) {
                                                                        missingId = R.id.stickerView;
                                                                        StickerView stickerView = (StickerView) ViewBindings.findChildViewById(view, R.id.stickerView);
                                                                        if (stickerView != null) {
                                                                            missingId = R.id.toolbar;
                                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                            if (toolbar != null) {
                                                                                // The binding is built only after all sixteen child
                                                                                // lookups succeed, so every binding field used later
                                                                                // refers to a real view.
                                                                                binding = new CreateStampBinding(rootLayout, adViewContainer, btnRedo, btnUndo,
                                                                                        button1, button2, button3, button4, button5, button6,
                                                                                        frameLayout, ivCard, photoEditorView, mcvEditOpt, rlParent,
                                                                                        rootLayout, saveBtn, stickerView, toolbar);
                                                                                // setUpEditor reads binding and needs the content
                                                                                // view in place, so it runs only after
                                                                                // setContentView and applyWindowInsets.
                                                                                setContentView(rootLayout);
                                                                                applyWindowInsets(binding.mainLayout);
                                                                                setUpEditor();
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. missingId names the first required view that
        // the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    private void setUpEditor() {
        // Initialize ads
        AppController.loadBanner(activity, binding.adViewContainer, AppController.buildAdRequest());
        // An interstitial is shown only when interstitials are enabled and selectedIndex is a
        // positive multiple of interstitialInterval. For example, with interval 3, indices 3, 6
        // and 9 show one, while 0 and 4 do not.
        if (!AppController.interstitialDisabled && MainActivity.selectedIndex > 0 && MainActivity.selectedIndex % AppController.interstitialInterval == 0) {
            showInterstitialAd(this, null);
        }

        // The fallback is applied only to a null category.
        if (null == this.category) {
            this.category = "stamps/content";
        }

        // Initialize fragment manager
        fragmentManager = getSupportFragmentManager();

        // Setup toolbar
        setSupportActionBar(binding.toolbar);
        // Toolbar navigation finishes at once and bypasses the exit dialog that back shows.
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // Load assets
        MainActivity.loadAssetImages(activity, "");

        // Build the photo editor
        PhotoEditorView editorView = binding.mPhotoEditorView;
        // The builder only carries the context, the editor view, its source image and its drawing
        // view. The lines below copy these into a new PhotoEditor one field at a time.
        EditorBuilder editorBuilder = new EditorBuilder();
        editorBuilder.context = this.context;
        editorBuilder.editorView = editorView;
        editorBuilder.sourceView = editorView.getSource();
        editorBuilder.drawingView = editorView.getDrawingView();
        PhotoEditor editorManager = new PhotoEditor();
        CreateStampActivity builderContext = (CreateStampActivity) editorBuilder.context;
        PhotoEditorView parentView = (PhotoEditorView) editorBuilder.editorView;
        editorManager.parentView = parentView;
        View sourceView = (ImageView) editorBuilder.sourceView;
        editorManager.sourceView = sourceView;
        BrushDrawingView drawingView = (BrushDrawingView) editorBuilder.drawingView;
        editorManager.drawingView = drawingView;
        // viewState holds the current layer in view (null for none), the added views in data, and
        // the redo stack in extra. undoState holds the layer container in view and viewState in
        // data; extra is set to the activity further down. Undo and redo in onClick depend on
        // exactly this layout.
        EditorState viewState = new EditorState();
        viewState.view = null;
        viewState.data = new ArrayList<>();
        viewState.extra = new Stack<>();
        editorManager.viewState = viewState;
        EditorState undoState = new EditorState();
        undoState.view = parentView;
        undoState.data = viewState;
        editorManager.undoState = undoState;
        // The selection helper shares parentView and viewState, so clearSelection in onClick acts
        // on the same state that undo and redo read.
        editorManager.selectionHelper = new SelectionHelper(parentView, viewState);
        // The brush handler also receives viewState. Its own activity field is set below, and undo
        // and redo call state.update only once it is non-null.
        BrushChangeHandler brushHandler = new BrushChangeHandler(29, parentView, viewState);
        editorManager.brushListener = brushHandler;
        drawingView.setBrushViewChangeListener(brushHandler);
        GestureCallback gestureCallback = new GestureCallback(editorManager, 1);
        EditorGestureListener gestureListener = new EditorGestureListener(viewState, gestureCallback);
        GestureDetector gestureDetector = new GestureDetector(builderContext, gestureListener);
        // Touching the source image sets the tool to IMAGE and forwards the event to the gesture
        // detector. The detector's result decides whether the touch counts as consumed.
        sourceView.setOnTouchListener((v, event) -> {
            editorManager.currentTool = ToolType.IMAGE;
            return gestureDetector.onTouchEvent(event);
        });
        parentView.setClipSourceImage(false);

        // editor is assigned before the click listeners are attached below. onClick can therefore
        // rely on it for button 1, undo and redo.
        this.editor = editorManager;

        // Setting undoState.extra to the activity is what enables the tagged-view update in undo
        // and redo.
        editor.activity = this.activity;
        ((EditorState) editor.undoState).extra = this.activity;
        ((BrushChangeHandler) editor.brushListener).activity = this.activity;

        // Set click events
        binding.button1.setOnClickListener(this);
        // All six buttons, undo, redo, the edit options card, the canvas and save share this
        // activity's onClick, which dispatches on view id.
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

        // Configure StickerView
        Drawable deleteDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        // The sticker view gets two icons: a delete icon with a StickerIconEvent(0) and a scale
        // icon with a ZoomIconEvent. setIcons receives them in that order.
        StickerIcon deleteIcon = new StickerIcon(deleteDrawable, 0);
        deleteIcon.iconEvent = new StickerIconEvent(0);
        Drawable scaleDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
        StickerIcon scaleIcon = new StickerIcon(scaleDrawable, 3);
        scaleIcon.iconEvent = new ZoomIconEvent();
        binding.stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon));

        // Load images
        if (imageUriPath != null) {
            // The image URI and the stamp resource load independently, into ImageTarget modes 0
            // and 1, so both can be present at once.
            RequestBuilder request = Glide.with(context).asBitmap().load(imageUriPath);
            request.into(new ImageTarget(this, 0));
        }
        if (sourcePath != null) {
            int resourceId;
            try {
                // sourcePath must exactly match a field name declared on StampDrawables. For a
                // static field, getInt ignores its object argument.
                Field field = StampDrawables.class.getDeclaredField(sourcePath);
                resourceId = field.getInt(field);
            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection failure, such as no matching field or an inaccessible one, is
                // printed, and resourceId becomes -1 before the load.
                resourceId = -1;
            }

            RequestBuilder request = Glide.with(context).as(Drawable.class).load(resourceId);
            request.into(new ImageTarget(this, 1));
            // The path and resolved id are written to standard output on each load.
            System.out.println("bbbbbbbbrqop__2-=" + sourcePath + " = " + resourceId);
        }

        // The sticker view reports its operations to a StickerEventHandler that holds this
        // activity, with mode 1.
        binding.stickerView.onStickerOperationListener = new StickerEventHandler(this, 1);

        // Load lists
        colorList = MainActivity.loadColors(activity);
        // Shapes and logos are resource id lists read from two array resources. Categories feed
        // only the stamps fragment.
        ArrayList shapesList = MainActivity.loadResourceIds(activity, R.array.shapes_list);
        ArrayList logosList = MainActivity.loadResourceIds(activity, R.array.logo_list);
        ArrayList categories = MainActivity.loadCategories(context);
        fontList = MainActivity.loadFonts(activity);

        // Initialize fragments
        TextOptionsFragment textOptions = new TextOptionsFragment(0);
        // Both text fragments share this editor and the same font and color lists. A style chosen
        // in either fragment acts on the same editor's layers.
        textOptions.editor = editor;
        textOptions.fontList = fontList;
        textOptions.colorList = colorList;
        textOptionsFragment = textOptions;
        TextArcOptionsFragment textArcOptions = new TextArcOptionsFragment(0);
        textArcOptions.editor = editor;
        textArcOptions.fontList = fontList;
        textArcOptions.colorList = colorList;
        textArcFragment = textArcOptions;
        // Each sticker fragment adds to the single binding.stickerView, so shapes and logos end up
        // on one sticker layer.
        shapesFragment = new StickerListFragment(shapesList, binding.stickerView);
        logosFragment = new StickerListFragment(logosList, binding.stickerView);
        StampsFragment stamps = new StampsFragment(0);
        stamps.categoryList = categories;
        // The stamps fragment receives ivCard directly, so it can act on the card image without
        // going through the editor.
        stamps.cardImageView = binding.ivCard;
        stampsFragment = stamps;

        // Show default fragment
        currentFragment = stamps;
        // The stamps fragment opens first with tab 6 highlighted, matching currentFragment set
        // just above.
        MainActivity.addFragmentWithAnimation(this.activity, this.fragmentManager, stamps, "StampsFragment");
        highlightTab(6);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // This check runs on every resume, so a change to AdState.removeAds takes effect when the
        // user returns. INVISIBLE keeps the container's layout space, unlike GONE.
        if (AdState.removeAds) {
            binding.adViewContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.adViewContainer.setVisibility(View.VISIBLE);
        }
    }

}
