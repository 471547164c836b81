/*
 * Robolectric tests, with native graphics so views truly render into bitmaps, of
 * CreateStampActivity2: its tab buttons, the StampEditor it builds and registers under a fresh id,
 * text added by button1, undo and redo, the save and exit dialogs, toolbar navigation and the
 * banner space. Drawings are checked by counting the pixels a view paints, and the chosen tab by
 * each button's alpha and label color.
 */
package com.solrimex.myapplication.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;
import ads.AdSettings;
import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.MainActivity;
import editor.StampEditor;
import items.TextItem;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import registry.EditorRegistry;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateStampActivity2Test {

    @After
    public void resetFlags() {
        // bannerHidden is static and shared by every activity in the process, so it is put back so
        // that one test cannot change the next.
        AdSettings.bannerHidden = false;
    }

    private static CreateStampActivity2 start(String imgUriPath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateStampActivity2.class);
        // A null path leaves the extra out, so the activity starts without an image.
        if (imgUriPath != null) {
            intent.putExtra("imgUriPath", imgUriPath);
        }
        CreateStampActivity2 a = Robolectric.buildActivity(CreateStampActivity2.class, intent).setup().get();
        // Runs the work the activity posted while starting, before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void click(View v) {
        v.performClick();
        // Lets the work a click posts finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LinearLayout[] buttons(CreateStampActivity2 a) {
        // Index i holds button i + 1, matching the tab numbers assertTab uses.
        return new LinearLayout[] {a.binding.button1, a.binding.button2, a.binding.button3,
                a.binding.button4, a.binding.button5, a.binding.button6};
    }

    /** Only button {@code tab} is highlighted (tab 7: none, all at full alpha). */
    private static void assertTab(CreateStampActivity2 a, int tab) {
        LinearLayout[] b = buttons(a);
        for (int i = 0; i < 6; i++) {
            boolean on = i + 1 == tab;
            // Tab 7 means none chosen, with every button at full alpha and no label in
            // primaryColor; for tab 3, b[2] has alpha 1 and a primaryColor label while all others
            // have 0.5 and blackColor.
            assertEquals(on || tab == 7 ? 1f : 0.5f, b[i].getAlpha(), 0f);
            // The label is taken to be the button's second child.
            assertEquals(on ? a.primaryColor : a.blackColor, ((TextView) b[i].getChildAt(1)).getCurrentTextColor());
        }
    }

    /** Pixels the view paints that are not transparent. */
    private static int inked(View v) {
        // A new ARGB_8888 bitmap starts fully transparent, so every pixel that differs after
        // drawing was painted by the view.
        Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bm));
        int n = 0;
        for (int x = 0; x < bm.getWidth(); x++) {
            for (int y = 0; y < bm.getHeight(); y++) {
                if (bm.getPixel(x, y) != Color.TRANSPARENT) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void opensWithTab6AndAWiredEditorUnderAFreshId() {
        // Two activities started one after another must get different editor ids.
        CreateStampActivity2 a = start(null);
        CreateStampActivity2 b = start(null);
        assertTab(a, 6);
        StampEditor e = a.stampEditor;
        String id = e.itemManager.editorId;
        // The registry maps the id to this same editor, and the history manager carries the same
        // id.
        assertSame(e, EditorRegistry.getInstance().editors.get(id));
        assertNotEquals(id, b.stampEditor.itemManager.editorId);
        assertEquals(id, e.historyManager.editorId);
        // The drawing view's proxy shares the editor's item and layer managers, so both work on
        // the same state.
        DrawingViewProxy proxy = a.binding.ciDrawingView.viewProxy;
        assertSame(a.binding.ciDrawingView, e.drawingView);
        assertSame(e.itemManager, proxy.itemManager);
        assertSame(e.layerManager, proxy.layerManager);
        // The editor starts with a single layer, which is also the current one.
        assertEquals(1, e.layerManager.layers.size());
        assertSame(e.layerManager.layers.get(0), e.layerManager.currentLayer);

        ActivityController<CreateStampActivity2> c = Robolectric.buildActivity(CreateStampActivity2.class).setup();
        String old = c.get().stampEditor.itemManager.editorId;
        // Recreating must unregister the old editor and register a new one under a new id.
        c.recreate();
        assertFalse(EditorRegistry.getInstance().editors.containsKey(old));
        String fresh = c.get().stampEditor.itemManager.editorId;
        assertTrue(EditorRegistry.getInstance().editors.containsKey(fresh));
        // Destroying removes that editor too, so no registry entry outlives its activity.
        c.pause().stop().destroy();
        assertFalse(EditorRegistry.getInstance().editors.containsKey(fresh));
    }

    @Test
    public void button1AddsSampleTextAtSize90ThatTheViewDraws() {
        CreateStampActivity2 a = start(null);
        // Before any text the drawing view paints no pixel.
        assertEquals(0, inked(a.binding.ciDrawingView));
        click(a.binding.button1);
        assertTab(a, 1);
        // items already holds one entry at startup, as the count of 1 after undo shows, so the new
        // text sits at index 1.
        TextItem item = (TextItem) a.stampEditor.itemManager.items.get(1);
        assertEquals("Sample text ", item.tool.text);
        // The size 90 is read from the tool's own paint.
        assertEquals(90f, item.tool.paint.getTextSize(), 0f);
        // One add pushes exactly one undo entry.
        assertEquals(1, a.stampEditor.historyManager.undoStack.size());
        assertTrue(inked(a.binding.ciDrawingView) > 0);
    }

    @Test
    public void undoRemovesTheTextAndRedoBringsItBack() {
        CreateStampActivity2 a = start(null);
        click(a.binding.button1);
        int drawn = inked(a.binding.ciDrawingView);
        click(a.binding.btnUndo);
        // Undo takes the count back to the one starting item, and the view paints nothing again.
        assertEquals(1, a.stampEditor.itemManager.items.size());
        assertEquals(0, inked(a.binding.ciDrawingView));
        click(a.binding.btnRedo);
        assertEquals(2, a.stampEditor.itemManager.items.size());
        // Redo restores the item and exactly the same number of painted pixels, moving the entry
        // back from the redo stack to the undo stack.
        assertEquals(drawn, inked(a.binding.ciDrawingView));
        assertEquals(1, a.stampEditor.historyManager.undoStack.size());
        assertTrue(a.stampEditor.historyManager.redoStack.isEmpty());

        // A new text after an undo leaves nothing to redo.
        click(a.binding.btnUndo);
        click(a.binding.button1);
        click(a.binding.btnRedo);
        // The redo click leaves two items and one undo entry, so the undone text does not return.
        assertEquals(2, a.stampEditor.itemManager.items.size());
        assertEquals(1, a.stampEditor.historyManager.undoStack.size());
    }

    @Test
    public void undoAndRedoWithEmptyStacksDoNothing() {
        CreateStampActivity2 a = start(null);
        click(a.binding.btnUndo);
        click(a.binding.btnRedo);
        // Clicks on empty stacks must neither throw nor change the single starting item.
        assertEquals(1, a.stampEditor.itemManager.items.size());
        assertTrue(a.stampEditor.historyManager.undoStack.isEmpty());
        assertTrue(a.stampEditor.historyManager.redoStack.isEmpty());
    }

    @Test
    public void imageShowsBehindTheDrawingAndSaveOpensTheSaveDialog() throws Exception {
        // An 8×8 solid red PNG is written into the cache dir and passed by absolute path in
        // imgUriPath.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CreateStampActivity2 a = start(file.getAbsolutePath());
        View rl = a.binding.rlParent;
        Bitmap shot = MainActivity.captureTrimmedBitmap(rl);
        // Red at the centre of the trimmed rlParent capture shows that the image is drawn behind
        // the empty drawing.
        assertEquals(Color.RED, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        click(a.binding.saveBtn);
        // Save resets the tabs to none chosen.
        assertTab(a, 7);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The shown dialog is recognised as the save dialog by its save_btn.
        assertNotNull(d.findViewById(R.id.save_btn));
    }

    @Test
    public void saveWithoutImageOnlyResetsTheTabs() {
        CreateStampActivity2 a = start(null);
        click(a.binding.saveBtn);
        assertTab(a, 7);
        // With no image, save resets the tabs but shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttons2To6HighlightTheirTabsAndTheCanvasTapResets() {
        CreateStampActivity2 a = start(null);
        LinearLayout[] b = buttons(a);
        for (int tab = 2; tab <= 6; tab++) {
            // b[tab - 1] is the button of that tab number.
            click(b[tab - 1]);
            assertTab(a, tab);
            // None of buttons 2 to 6 puts anything into frameLayout.
            assertEquals(0, a.binding.frameLayout.getChildCount());
        }
        // A tap on the canvas resets the tabs to none chosen.
        click(a.binding.rlParent);
        assertTab(a, 7);
    }

    @Test
    public void backOpensTheExitDialog() {
        CreateStampActivity2 a = start(null);
        a.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Back alone does not finish the activity; only the dialog's positive button does.
        assertFalse(a.isFinishing());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
    }

    @Test
    public void toolbarNavigationFinishes() {
        CreateStampActivity2 a = start(null);
        Toolbar toolbar = a.binding.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation icon is an ImageButton child, so clicking every ImageButton
            // child reaches it.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void resumeHidesTheBannerSpaceWhenBannerHidden() {
        // Each start reads the flag on resume: the container is visible by default and INVISIBLE,
        // not GONE, when hidden, so it keeps its space.
        assertEquals(View.VISIBLE, start(null).binding.adViewContainer.getVisibility());
        AdSettings.bannerHidden = true;
        assertEquals(View.INVISIBLE, start(null).binding.adViewContainer.getVisibility());
    }
}
