/*
 * Robolectric tests of CreateStampActivity's text and arc layers, selection, undo and redo, save
 * capture, intent extras, picked images and the banner. Layers are read through the editor's
 * EditorState, where view is the selected layer and data the list of added layers. Touches go
 * either straight to a layer, in its own coordinates, or through its parent canvas as a window
 * would send them. The main looper is paused, so the tests idle it after actions that post work
 * and advance its clock to reach long-press timeouts and panel animations.
 */
package com.solrimex.myapplication.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.CustomUis.TextArc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import adstate.AdState;
import editing.PhotoEditor;
import listeners.SaveClickListener;
import photoeditor.EditorState;
import photoeditor.ToolType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateStampActivityTest {
    private ActivityController<CreateStampActivity> controller;
    private CreateStampActivity activity;

    @After
    public void tearDown() {
        // removeAds is static process-wide state, so it is put back after each test.
        AdState.removeAds = false;
    }

    private CreateStampActivity launch(Intent intent) {
        // The controller is kept so that a test can pause and resume the same activity.
        controller = Robolectric.buildActivity(CreateStampActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    private CreateStampActivity launch() {
        // An empty Intent carries no extras, so neither a photo nor a stamp is loaded.
        return launch(new Intent());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditorState state() {
        // The editor keeps viewState untyped, so it is cast to the EditorState the tests read.
        return (EditorState) activity.editor.viewState;
    }

    private ArrayList<View> layers() {
        // data holds the layers currently added: undo takes from it and redo adds back.
        return (ArrayList<View>) state().data;
    }

    private View click(LinearLayout button) {
        button.performClick();
        idle();
        // Returns the selected layer after the click, which is the layer the button has just
        // added.
        return (View) state().view;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Dispatched to the view itself, so x and y are in its own coordinates; no idle is run
        // here, so the caller chooses when posted work runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(View view) {
        // A down and an up at (5, 5), inside the layer and with no time between them, read as a
        // single tap and not as a long press.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        idle();
    }

    private static void longPress(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        // Only a down is sent, and moving the clock two seconds ahead passes the long-press
        // timeout while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Tab n is highlighted: its button at full alpha with a primaryColor label, the others faded. */
    private void assertTab(int n) {
        LinearLayout[] buttons = {activity.binding.button1, activity.binding.button2, activity.binding.button3,
                activity.binding.button4, activity.binding.button5, activity.binding.button6};
        for (int i = 0; i < 6; i++) {
            // Tab 7 means none chosen, with every button at full alpha; for n = 2 only buttons[1]
            // has alpha 1, and only it gets a primaryColor label.
            boolean on = i + 1 == n || n == 7;
            assertEquals(on ? 1f : 0.5f, buttons[i].getAlpha(), 0f);
            int label = ((TextView) buttons[i].getChildAt(1)).getCurrentTextColor();
            // Only the label of tab n is primaryColor, so tab 7 leaves every label blackColor.
            assertEquals(i + 1 == n ? activity.primaryColor : activity.blackColor, label);
        }
    }

    private void assertPanel(androidx.fragment.app.Fragment fragment) {
        // The fragment must be current and its view attached directly to frameLayout.
        assertSame(activity.currentFragment, fragment);
        assertSame(activity.binding.frameLayout, fragment.getView().getParent());
    }

    private static boolean framed(View layer) {
        // The selected state of frmBorder is the frame that SelectionHelper sets and clears.
        return layer.findViewById(R.id.frmBorder).isSelected();
    }

    private static Dialog dialog() {
        // ShadowDialog returns null when no dialog has been shown.
        return ShadowDialog.getLatestDialog();
    }

    private static File png(int color) throws Exception {
        // A 40×40 solid PNG in a temp file serves as a real image on disk for extras and picker
        // results.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void textButtonAddsSelectedBlackLayerAndOpensTextPanel() {
        launch();
        // button1 adds a text layer that starts out selected.
        View layer = click(activity.binding.button1);
        TextView text = PhotoEditor.getTextView(layer);
        assertEquals("Long click to edit text", text.getText().toString());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        // The layer is a direct child of mPhotoEditorView.
        assertSame(activity.binding.mPhotoEditorView, layer.getParent());
        assertTrue(framed(layer));
        // Adding the layer also switches the tool, tab and panel to text.
        assertEquals(ToolType.TEXT, activity.editor.currentTool);
        assertTab(1);
        assertPanel(activity.textOptionsFragment);
    }

    @Test
    public void arcButtonAddsArcLayerAndOpensArcPanel() {
        launch();
        View layer = click(activity.binding.button2);
        assertEquals("Long Click to edit text", PhotoEditor.getTextArc(layer).text);
        // The arc layer's root carries the TEXT_ARC tag.
        assertEquals(ToolType.TEXT_ARC, layer.getTag());
        assertEquals(ToolType.TEXT_ARC, activity.editor.currentTool);
        assertTab(2);
        assertPanel(activity.textArcFragment);
    }

    @Test
    public void longPressOpensDialogAndDoneAppliesTrimmedText() {
        launch();
        View first = click(activity.binding.button1);
        // A second layer is added and takes the selection, so the long press below has to move it
        // back to the first.
        click(activity.binding.button1);
        longPress(first);
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        // The long press selects its layer before the dialog reads it.
        assertSame(first, state().view);
        EditText edit = dialog.findViewById(R.id.add_text_edit_text);
        // The dialog starts filled with the activity's defaultText.
        assertEquals(activity.defaultText, edit.getText().toString());
        edit.setText("  Stamp  ");
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        assertFalse(dialog.isShowing());
        // Done trims the spaces around the input, so "  Stamp  " becomes "Stamp", and dismisses
        // the dialog.
        assertEquals("Stamp", PhotoEditor.getTextView(first).getText().toString());
    }

    @Test
    public void updateTextOnArcLayerThenEmptyDoneKeepsTextAndCloseDismisses() {
        launch();
        View layer = click(activity.binding.button2);
        // updateText sets the text of the selected arc at once and opens the text dialog.
        activity.updateText(Color.RED, "Curved");
        TextArc arc = PhotoEditor.getTextArc(layer);
        assertEquals("Curved", arc.text);
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText("   ");
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        assertFalse(dialog.isShowing());
        // Done with only spaces trims to empty and keeps the previous text.
        assertEquals("Curved", arc.text);

        activity.updateText(Color.RED, "Round");
        Dialog second = dialog();
        assertTrue(second.isShowing());
        // The close button dismisses the second dialog without undoing the text already set by
        // updateText.
        second.findViewById(R.id.btn_close).performClick();
        assertFalse(second.isShowing());
        assertEquals("Round", arc.text);
    }

    @Test
    public void tapSelectsLayerAndReportsItsToolAndSourceTapReportsImage() {
        launch();
        View text = click(activity.binding.button1);
        View arc = click(activity.binding.button2);
        // The sticker border is shown first so the test can see that selecting a layer hides it.
        activity.binding.stickerView.setShowBorder(true);
        tap(text);
        assertSame(text, state().view);
        assertTrue(framed(text));
        // Selecting one layer drops the frame of the other.
        assertFalse(framed(arc));
        assertEquals(ToolType.TEXT, activity.editor.currentTool);
        assertTab(1);
        assertPanel(activity.textOptionsFragment);
        assertFalse(activity.binding.stickerView.showBorder);

        tap(arc);
        // The tap moves the tool, tab and panel over to the arc.
        assertEquals(ToolType.TEXT_ARC, activity.editor.currentTool);
        assertTab(2);
        assertPanel(activity.textArcFragment);

        // A tap on the source image clears the layer selection, switches the tool to IMAGE and
        // highlights tab 3.
        tap((View) activity.editor.sourceView);
        assertNull(state().view);
        assertFalse(framed(arc));
        assertEquals(ToolType.IMAGE, activity.editor.currentTool);
        assertTab(3);
    }

    @Test
    public void undoRemovesNewestLayersAndRedoPutsThemBackOnTop() {
        launch();
        View canvas = activity.binding.mPhotoEditorView;
        // base counts the canvas's children before any layer, so layer positions are checked
        // against it.
        int base = activity.binding.mPhotoEditorView.getChildCount();
        View first = click(activity.binding.button1);
        View second = click(activity.binding.button2);
        activity.binding.btnUndo.performClick();
        assertNull(second.getParent());
        // Undoing the selected layer also clears the selection.
        assertNull(state().view);
        activity.binding.btnUndo.performClick();
        assertNull(first.getParent());
        // After two undos no layer is left in the list.
        assertTrue(layers().isEmpty());
        activity.binding.btnUndo.performClick();
        // A third undo with nothing left keeps the child count at base.
        assertEquals(base, activity.binding.mPhotoEditorView.getChildCount());

        activity.binding.btnRedo.performClick();
        // Redo puts layers back in their first order after the base children, so the newest ends
        // on top.
        assertSame(first, activity.binding.mPhotoEditorView.getChildAt(base));
        activity.binding.btnRedo.performClick();
        assertSame(second, activity.binding.mPhotoEditorView.getChildAt(base + 1));
        assertSame(canvas, second.getParent());
        assertEquals(2, layers().size());
        // A layer brought back by redo has no frame.
        assertFalse(framed(second));
        activity.binding.btnRedo.performClick();
        // A third redo with nothing to redo adds no child.
        assertEquals(base + 2, activity.binding.mPhotoEditorView.getChildCount());
    }

    @Test
    public void backgroundTapHidesPanelAndClearsSelections() {
        launch();
        View layer = click(activity.binding.button1);
        View panel = activity.textOptionsFragment.getView();
        activity.binding.stickerView.setShowBorder(true);
        activity.binding.stickerView.setShowIcons(true);
        activity.binding.rlParent.performClick();
        // The background tap starts an animation on the panel.
        assertNotNull(panel.getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The panel is detached only after the clock passes the animation's end.
        assertNull(panel.getParent());
        assertNull(state().view);
        assertFalse(framed(layer));
        assertFalse(activity.binding.stickerView.showBorder);
        assertFalse(activity.binding.stickerView.showIcons);
        // The same tap clears the layer selection, hides the sticker border and icons and resets
        // the tabs to none chosen.
        assertTab(7);
    }

    private Bitmap savedBitmap() {
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        View save = dialog.findViewById(R.id.save_btn);
        // The captured bitmap is read from the listener on save_btn, which must be a
        // SaveClickListener.
        return ((SaveClickListener) shadowOf(save).getOnClickListener()).bitmap;
    }

    @Test
    public void saveClearsSelectionAndOpensSaveDialogWithCanvas() {
        launch();
        View layer = click(activity.binding.button1);
        activity.binding.stickerView.setShowBorder(true);
        activity.binding.saveBtn.performClick();
        // Save clears the selection and the sticker border before the capture.
        assertNull(state().view);
        assertFalse(framed(layer));
        assertFalse(activity.binding.stickerView.showBorder);
        assertTab(7);
        Bitmap bitmap = savedBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        boolean black = false;
        // Every pixel is scanned: at least one must be black, from the default text, and none may
        // be primaryColor, the frame's color.
        for (int p : pixels) {
            black |= p == Color.BLACK;
            assertFalse("selection frame captured", p == activity.primaryColor);
        }
        assertTrue(black);
    }

    @Test
    public void photoExtraShowsPhotoAsSourceAndSaveCapturesIt() throws Exception {
        // imgUriPath carries a file URI string of a red PNG.
        Intent intent = new Intent().putExtra("imgUriPath", Uri.fromFile(png(Color.RED)).toString());
        launch(intent);
        ImageView source = (ImageView) activity.editor.sourceView;
        assertNotNull(source.getDrawable());
        activity.binding.saveBtn.performClick();
        Bitmap bitmap = savedBitmap();
        // The capture holds the photo's red at its centre.
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void pathExtraShowsStampInCard() {
        // path names a field of StampDrawables.
        launch(new Intent().putExtra("path", "stamp_round_red"));
        assertNotNull(activity.binding.ivCard.getDrawable());
    }

    @Test
    public void unknownStampNameLoadsNothing() {
        launch(new Intent().putExtra("path", "no_such_stamp"));
        // A name with no matching stamp leaves ivCard empty, and the activity still opens on tab
        // 6.
        assertNull(activity.binding.ivCard.getDrawable());
        assertTab(6);
    }

    @Test
    public void pickedImagesBecomeStickersAndCancelAddsNothing() throws Exception {
        launch();
        Uri uri = Uri.fromFile(png(Color.BLUE));
        // Request code 195 with the Uri in the path extra adds one sticker.
        activity.onActivityResult(195, Activity.RESULT_OK, new Intent().putExtra("path", uri));
        idle();
        assertEquals(1, activity.binding.stickerView.getStickerCount());
        // Request codes 998 and 977 with the Uri as data each add one more, for three.
        activity.onActivityResult(998, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        activity.onActivityResult(977, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        assertEquals(3, activity.binding.stickerView.getStickerCount());
        // A canceled result, and a 195 result without a path extra, add nothing.
        activity.onActivityResult(977, Activity.RESULT_CANCELED, new Intent().setData(uri));
        activity.onActivityResult(195, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(3, activity.binding.stickerView.getStickerCount());
    }

    @Test
    public void resumeShowsBannerOrKeepsItsSpaceWhenAdsRemoved() {
        launch();
        assertEquals(View.VISIBLE, activity.binding.adViewContainer.getVisibility());
        AdState.removeAds = true;
        // Pausing and resuming runs onResume again, which must read the changed flag, and
        // INVISIBLE keeps the banner's space.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.binding.adViewContainer.getVisibility());
    }

    @Test
    public void slowDragMovesLayerWithoutTapOrLongPress() {
        launch();
        View layer = click(activity.binding.button1);
        // The border is shown so that the final check proves no tap selected the layer.
        activity.binding.stickerView.setShowBorder(true);
        // Sent through the canvas as the window does: the layer sees its own coordinates, which
        // stay put while it follows the finger. 80 px over one second, a move every 50 ms.
        View canvas = (View) layer.getParent();
        // A point 5 px inside the layer, in the canvas's coordinates.
        float x = layer.getLeft() + 5, y = layer.getTop() + 5;
        long down = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each move comes 50 ms and 4 px after the last, so after 20 moves the finger is 80 px
            // to the right and a full second has passed, well beyond the long-press timeout.
            canvas.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x + 4 * i, y, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x + 80, y, 0));
        idle();
        // The layer moved exactly 80 px on x and not at all on y.
        assertEquals(80f, layer.getTranslationX(), 0.01f);
        assertEquals(0f, layer.getTranslationY(), 0.01f);
        // No dialog and a border still shown mean neither a long press nor a tap was detected
        // during the drag.
        assertNull(dialog());
        assertTrue(activity.binding.stickerView.showBorder);
    }

    @Test
    public void newLayerAfterUndoEmptiesRedo() {
        launch();
        View first = click(activity.binding.button1);
        activity.binding.btnUndo.performClick();
        View second = click(activity.binding.button2);
        activity.binding.btnRedo.performClick();
        // With an undo followed by a new layer, redo has nothing to restore, so the first layer
        // stays detached and only the second remains, still selected.
        assertNull(first.getParent());
        assertEquals(1, layers().size());
        assertSame(second, state().view);
    }
}
