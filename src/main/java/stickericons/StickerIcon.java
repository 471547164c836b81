package stickericons;

import android.graphics.drawable.Drawable;

import com.solrimex.myapplication.Utils.StickersView.StickerView;

/**
 * An icon drawn on one corner of the current sticker (0 left top, 1 right top, 2 left bottom,
 * 3 right bottom). iconEvent acts on a touch of the icon.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int corner;
    public StickerView.IconEvent iconEvent;

    public StickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }
}
