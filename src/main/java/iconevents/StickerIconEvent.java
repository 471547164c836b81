package iconevents;

import android.view.MotionEvent;

import com.solrimex.myapplication.Utils.StickersView.StickerView;

/** Deletes the current sticker when the touch on its icon is lifted. */
public class StickerIconEvent implements StickerView.IconEvent {

    public StickerIconEvent(int kind) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
