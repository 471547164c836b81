/*
 * Robolectric tests of CreateStampActivity's panels and its sticker view: the stamps, shapes and
 * logos lists, and how touches routed through the window drag, scale, delete and select stickers.
 * Each test starts a fresh activity, idles the paused main looper so posted work runs, and drives
 * it with clicks and MotionEvents. corners() reads the newest sticker's four points as x,y pairs,
 * so a position can be compared before and after a gesture. Lists are looked up by id, so a null
 * lookup shows that a panel has left the hierarchy.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.Activities.CreateStampActivity;
import com.solrimex.myapplication.Utils.StickersView.StickerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import photoeditor.EditorState;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    private CreateStampActivity a;
    private StickerView sv;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume and makes it visible before
        // any view is read.
        a = Robolectric.buildActivity(CreateStampActivity.class).setup().get();
        // Runs the work the activity posted while starting, before any list child is counted.
        idle();
        sv = a.binding.stickerView;
    }

    private void idle() {
        // The main looper does not run posted tasks by itself; idle() runs every task due now but
        // not delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup list(int id) {
        // Returns null when no view with that id is attached, which the tests use to check that a
        // panel is gone.
        return a.findViewById(id);
    }

    private void click(View v) {
        // performClick calls the click listener directly and skips touch dispatch.
        v.performClick();
        // Lets any work the click posted finish before the next step reads the views.
        idle();
    }

    /** Adds item i of the shapes (button3) or logos (button4) panel as a sticker. */
    private void addSticker(View tab, int i) {
        // The tab is opened first because rv_stickers only exists while its panel is shown.
        click(tab);
        click(list(R.id.rv_stickers).getChildAt(i));
    }

    /** Point k (0 left top, 1 right top, 2 left bottom, 3 right bottom) of the newest sticker, x at 2k. */
    private float[] corners() {
        // The newest sticker is taken to be the last entry of stickers.
        return sv.stickers.get(sv.getStickerCount() - 1).getCorners();
    }

    /** A touch as a user makes it: through the window, at a point of the sticker view. */
    private boolean touch(int action, float x, float y) {
        // View-local x and y are shifted by the sticker view's offset in the window, since the
        // decor view expects window coordinates; a view at window (0, 200) turns a touch at (10,
        // 10) into (10, 210).
        int[] at = new int[2];
        sv.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x + at[0], y + at[1], 0);
        // Dispatching from the decor view lets every view stacked above or below the sticker view
        // decide who takes the event, as on a device.
        boolean taken = a.getWindow().getDecorView().dispatchTouchEvent(e);
        idle();
        return taken;
    }

    /**
     * Two moves split the distance so the gesture passes a midpoint: drag(100, 100, 50, 30) sends
     * down at (100, 100), moves to (125, 115) and then (150, 130), and ends with an up at (150,
     * 130).
     */
    private void drag(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void stampsPanelShowsChosenStampInCard() {
        ViewGroup categories = list(R.id.rv_categories);
        // The stamps panel is shown at startup with two categories, the first titled Round.
        assertEquals(2, categories.getChildCount());
        assertEquals("Round", ((TextView) categories.getChildAt(0)).getText().toString());
        // Category 0 lists two stamps and category 1 lists one.
        assertEquals(2, list(R.id.rv_stamps).getChildCount());
        click(categories.getChildAt(1));
        assertEquals(1, list(R.id.rv_stamps).getChildCount());
        click(list(R.id.rv_stamps).getChildAt(0));
        // The single stamp of category 1 sets ivCard from stamp_square_teal, checked through the
        // resource id that the drawable's shadow records.
        assertEquals(R.drawable.stamp_square_teal,
                shadowOf(a.binding.ivCard.getDrawable()).getCreatedFromResId());

        click(a.binding.button3);
        // Switching to button3 swaps the stamps panel out, so rv_categories leaves the hierarchy
        // until button6 brings it back.
        assertNull(list(R.id.rv_categories));
        click(a.binding.button6);
        assertEquals(2, list(R.id.rv_categories).getChildCount());
    }

    @Test
    public void shapesAndLogosAddCentredStickersToOneView() {
        addSticker(a.binding.button3, 0);
        // The shapes panel holds three items and the logos panel holds two.
        assertEquals(3, list(R.id.rv_stickers).getChildCount());
        addSticker(a.binding.button4, 1);
        assertEquals(2, list(R.id.rv_stickers).getChildCount());
        // Stickers from both panels land in the same sticker view.
        assertEquals(2, sv.getStickerCount());
        float[] c = corners();
        // c[0], c[1] is the left top and c[6], c[7] the right bottom, so the sticker must have a
        // positive width and its midpoint must lie within 1 px of the view's centre.
        assertTrue(c[6] - c[0] > 0);
        assertEquals(sv.getWidth() / 2f, (c[0] + c[6]) / 2, 1);
        assertEquals(sv.getHeight() / 2f, (c[1] + c[7]) / 2, 1);
    }

    @Test
    public void stickerIsDragged() {
        addSticker(a.binding.button3, 1);
        float[] c = corners();
        // The drag starts at the sticker's centre so that it grabs the body and no corner icon.
        drag((c[0] + c[6]) / 2, (c[1] + c[7]) / 2, 50, 30);
        float[] moved = corners();
        // Every corner shifts by exactly (50, 30), so the sticker moves without changing size.
        assertEquals(c[0] + 50, moved[0], 0.5);
        assertEquals(c[1] + 30, moved[1], 0.5);
        assertEquals(c[6] + 50, moved[6], 0.5);
    }

    @Test
    public void touchShowsFrameAndClearsTextSelection() {
        addSticker(a.binding.button4, 0);
        float[] c = corners();
        // x lies 80 px left of the centre; if the centre is (300, 400), the drag below runs from
        // (300, 400) to (220, 400), so the later touch at (x, y) hits the sticker away from the
        // text layer that button1 adds.
        float x = (c[0] + c[6]) / 2 - 80, y = (c[1] + c[7]) / 2;
        drag(x + 80, y, -80, 0); // out from under the text layer added below
        // The background tap hides border and icons, so the next asserts show that the touch
        // turned them back on.
        click(a.binding.rlParent);
        assertFalse(sv.showBorder || sv.showIcons);
        // button1 adds a text layer and selects it, so the editor state holds a view before the
        // sticker is touched.
        click(a.binding.button1);
        EditorState state = (EditorState) a.editor.viewState;
        assertNotNull(state.view);
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Touching the sticker through the window shows its frame and icons and also clears the
        // text layer's selection.
        assertTrue(sv.showBorder && sv.showIcons);
        assertNull(state.view);
    }

    @Test
    public void deleteIconRemovesSticker() {
        addSticker(a.binding.button3, 0);
        // A second shape is added so that removing the newest one can be told apart from removing
        // all of them.
        addSticker(a.binding.button3, 2);
        float[] c = corners();
        // Tapping the left top corner, where the delete icon sits while icons are shown, removes
        // the newest sticker and leaves no sticker current.
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_UP, c[0], c[1]);
        assertEquals(1, sv.getStickerCount());
        assertNull(sv.currentSticker);
    }

    @Test
    public void scaleIconResizesAboutCentre() {
        addSticker(a.binding.button3, 0);
        float[] c = corners();
        float w = c[6] - c[0];
        // Dragging the right bottom icon outward by half the width on each axis doubles the size
        // about a fixed centre: on a square sticker 100 px wide the corner goes from 50 to 100 px
        // off the centre on each axis, so the sticker ends 200 px wide.
        drag(c[6], c[7], w / 2, w / 2);
        float[] scaled = corners();
        assertEquals(2 * w, scaled[6] - scaled[0], 0.5);
        assertEquals((c[0] + c[6]) / 2, (scaled[0] + scaled[6]) / 2, 0.5);
    }

    @Test
    public void textPanelsOpenFontColourSizeAndRotateDialogs() {
        click(a.binding.button1);
        // The text panel's font button opens a dialog holding a recyclerView, and its colour
        // button one holding rv_colors.
        click(a.findViewById(R.id.btn_font));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView));
        click(a.findViewById(R.id.btn_colour));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rv_colors));

        // button2 adds an arc layer and opens the arc panel, whose buttons are used below.
        click(a.binding.button2);
        click(a.findViewById(R.id.btn_size));
        Dialog size = ShadowDialog.getLatestDialog();
        assertTrue(size.isShowing());
        SeekBar bar = size.findViewById(R.id.seekbar);
        // The size dialog's bar starts at the arc's current text size, truncated to an int.
        assertEquals((int) arcTextSize(), bar.getProgress());
        click(a.findViewById(R.id.btn_rotate));
        Dialog rotate = ShadowDialog.getLatestDialog();
        // Rotate opens a separate dialog, and its bar starts at 0.
        assertTrue(rotate != size && rotate.isShowing());
        assertEquals(0, ((SeekBar) rotate.findViewById(R.id.seekbar)).getProgress());
        // The arc panel has its own font button leading to the same font list.
        click(a.findViewById(R.id.btn_font));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView));
    }

    private float arcTextSize() {
        // Reads the text size of the arc inside the layer currently selected in the editor state.
        return editing.PhotoEditor.getTextArc((View) ((EditorState) a.editor.viewState).view).getTextSize();
    }

    @Test
    public void panelSlidesUpAndGoesAfterBackgroundTap() {
        // No idle after the click, so the slide-in animation is still attached when it is checked.
        a.binding.button4.performClick();
        View panel = a.logosFragment.getView();
        assertTrue(panel.getAnimation() instanceof TranslateAnimation);
        idle();
        a.binding.rlParent.performClick();
        // The background tap starts a slide-out while the panel is still attached.
        assertTrue(panel.getAnimation() instanceof TranslateAnimation);
        assertNotNull(panel.getParent());
        // The panel is detached only after the clock passes the animation's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(panel.getParent());
        assertNull(list(R.id.rv_stickers));
    }

    @Test
    public void button5OnlyHighlightsTab5() {
        click(a.binding.button5);
        // Tab 5 gets full alpha while tab 6 fades to 0.5.
        assertEquals(1f, a.binding.button5.getAlpha(), 0);
        assertEquals(0.5f, a.binding.button6.getAlpha(), 0);
        // The stamps panel stays current and no sticker is added.
        assertSame(a.stampsFragment, a.currentFragment);
        assertNotNull(list(R.id.rv_categories));
        assertEquals(0, sv.getStickerCount());
    }

    @Test
    public void tapAwayFromStickersIsLeftToViewsBelow() {
        addSticker(a.binding.button3, 0);
        long now = SystemClock.uptimeMillis();
        // Sent straight to the sticker view at (1, 1), far from the centred sticker; returning
        // false leaves the touch to views below.
        assertFalse(sv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    @Test
    public void cornerWithIconsHiddenDragsInsteadOfDeleting() {
        addSticker(a.binding.button3, 0);
        // With icons hidden the left top corner is plain sticker body, so a 10 px drag there moves
        // the sticker and does not delete it.
        click(a.binding.rlParent);
        float[] c = corners();
        drag(c[0], c[1], 10, 0);
        assertEquals(1, sv.getStickerCount());
        assertEquals(c[0] + 10, corners()[0], 0.5);
    }

    @Test
    public void touchPicksTopmostOfOverlappingStickers() {
        addSticker(a.binding.button3, 0);
        addSticker(a.binding.button4, 0);
        // Both stickers are centred and so overlap at the shared centre.
        float[] under = sv.stickers.get(0).getCorners();
        float[] c = corners();
        drag((c[0] + c[6]) / 2, (c[1] + c[7]) / 2, 0, 40);
        assertEquals(c[1] + 40, corners()[1], 0.5);
        // Only the sticker added last moves 40 px down, while the one below keeps exactly the same
        // top y.
        assertEquals(under[1], sv.stickers.get(0).getCorners()[1], 0);
    }
}
