package stickericons;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn on one corner of the current sticker (0 left top, 1 right top, 2 left bottom,
 * 3 right bottom). iconEvent is a StickerView.IconEvent that acts on a touch of the icon.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int corner;
    public Object iconEvent;

    public StickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }
}
