/*
 * Keeps stickers in drawing order, each with a Matrix mapping its drawable's own box onto the
 * view. A down saves the touch point and the chosen sticker's matrix in downX, downY and
 * downMatrix; moves and icon actions such as zoomCurrentSticker rebuild the matrix from that saved
 * state instead of adding step by step. onDraw paints every sticker through its matrix, then the
 * border and icons of the current one.
 */
package com.solrimex.myapplication.Utils.StickersView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import stickericons.StickerIcon;

/**
 * Draws stickers over the editor. A new sticker is centred and becomes the current one. One
 * finger drags the sticker under it; the icons sit on the corners of the current sticker (0 left
 * top, 1 right top, 2 left bottom, 3 right bottom) and hand their touches to their iconEvent.
 * A touch that hits no sticker and no icon is not taken, so it reaches the views below.
 */
public class StickerView extends View {
    /**
     * Later entries are drawn on top, and findSticker searches from the end so the top one is hit
     * first.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<StickerIcon> icons = new ArrayList<>();
    /**
     * Receives moves and gets the border and icons; null when nothing is chosen or after
     * removeCurrentSticker.
     */
    public Sticker currentSticker;
    public StickerIcon currentIcon;
    public boolean showBorder = true;
    public boolean showIcons = true;
    public OnStickerOperationListener onStickerOperationListener;
    /**
     * Touch point at the last down; moves measure their offset from here, and zooms their distance
     * ratio.
     */
    public float downX, downY;
    public final Matrix downMatrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public interface OnStickerOperationListener {
        void onStickerTouched(StickerView view);
    }

    /** What an icon does with the moves and the lift of the touch that went down on it. */
    public interface IconEvent {
        void onActionMove(StickerView view, MotionEvent event);

        void onActionUp(StickerView view, MotionEvent event);
    }

    public static class Sticker {
        public final Drawable drawable;
        public final int width, height;
        public final Matrix matrix = new Matrix();

        public Sticker(Drawable drawable) {
            this.drawable = drawable;
            this.width = drawable.getIntrinsicWidth();
            this.height = drawable.getIntrinsicHeight();
        }

        /** The corners on the view, as x, y pairs: left top, right top, left bottom, right bottom. */
        public float[] getCorners() {
            // Corner k sits at indices 2k and 2k+1, which is how an icon's corner number reads it.
            float[] corners = {0, 0, width, 0, 0, height, width, height};
            matrix.mapPoints(corners);
            return corners;
        }

        public boolean contains(float x, float y) {
            // The touch is mapped back into sticker space; a matrix that cannot be inverted leaves
            // inverse as identity.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height;
        }
    }

    public void addSticker(Drawable drawable) {
        Sticker sticker = new Sticker(drawable);
        // Centred with the view's current size: in a 1080 by 1200 view a 200 by 100 drawable is
        // translated to 440, 550.
        sticker.matrix.setTranslate((getWidth() - sticker.width) / 2f, (getHeight() - sticker.height) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    /** Scales the current sticker about its centre by how far the touch moved from that centre. */
    public void zoomCurrentSticker(MotionEvent event) {
        // Needs a current sticker and a prior down; a touch that went down 100 px from the centre
        // and is now 150 px away gives scale 1.5.
        float[] mid = {currentSticker.width / 2f, currentSticker.height / 2f};
        downMatrix.mapPoints(mid);
        float scale = (float) (Math.hypot(event.getX() - mid[0], event.getY() - mid[1])
                / Math.hypot(downX - mid[0], downY - mid[1]));
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, mid[0], mid[1]);
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void setIcons(List<StickerIcon> icons) {
        // The icons are copied into this view's own list, so later changes to the caller's list do
        // not reach it.
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    private StickerIcon findIcon(float x, float y) {
        // Icons are only hit when they are also drawn: shown and tied to a current sticker.
        if (!showIcons || currentSticker == null) {
            return null;
        }
        float[] corners = currentSticker.getCorners();
        for (StickerIcon icon : icons) {
            // The hit area is a circle of half the icon's intrinsic width around its corner; on
            // overlap the earlier icon in the list wins.
            float radius = icon.drawable.getIntrinsicWidth() / 2f;
            if (Math.hypot(x - corners[2 * icon.corner], y - corners[2 * icon.corner + 1]) <= radius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Icons are tested before stickers, so an icon over another sticker still takes
                // the touch.
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    Sticker touched = findSticker(downX, downY);
                    if (touched == null) {
                        // Returning false on the down also means no move or up of this gesture
                        // comes back to this view.
                        return false;
                    }
                    currentSticker = touched;
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTouched(this);
                    }
                }
                downMatrix.set(currentSticker.matrix);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (currentSticker != null) {
                    // Down at 100, 100 and now at 130, 90 gives the saved matrix plus a shift of
                    // 30, -10.
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                currentIcon = null;
                return true;
            default:
                // Other actions, ACTION_CANCEL included, are taken with no change; a cancel leaves
                // currentIcon set until the next down replaces it.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawable.setBounds(0, 0, sticker.width, sticker.height);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
        if (currentSticker == null) {
            return;
        }
        float[] corners = currentSticker.getCorners();
        if (showBorder) {
            // With corners ordered left top, right top, left bottom, right bottom, the outline
            // runs 0 to 1, 1 to 3, 3 to 2 and back to 0.
            canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
            canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
            canvas.drawLine(corners[6], corners[7], corners[4], corners[5], borderPaint);
            canvas.drawLine(corners[4], corners[5], corners[0], corners[1], borderPaint);
        }
        if (showIcons) {
            for (StickerIcon icon : icons) {
                int x = (int) corners[2 * icon.corner];
                int y = (int) corners[2 * icon.corner + 1];
                // Each icon is drawn as a square of its intrinsic width centred on its corner,
                // matching the circle findIcon tests.
                int radius = icon.drawable.getIntrinsicWidth() / 2;
                icon.drawable.setBounds(x - radius, y - radius, x + radius, y + radius);
                icon.drawable.draw(canvas);
            }
        }
    }
}
