package zoom;

import android.view.MotionEvent;

import com.solrimex.myapplication.Utils.StickersView.StickerView;

/** Resizes the current sticker while its icon is dragged. */
public class ZoomIconEvent implements StickerView.IconEvent {

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
    }
}
