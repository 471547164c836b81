/*
 * Draws every TextItem in the item manager of the proxy given by setViewProxy, all at the same
 * centred spot, and skips other item types. The proxy and its item manager must be set before the
 * first draw, since onDraw reads them unchecked.
 */
package com.solrimex.myapplication.MyEditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import com.solrimex.myapplication.Activities.DrawingViewProxy;
import items.TextItem;
import text.TextSticker;

/** The editor's canvas: draws the text items of its proxy's item manager, centred. */
public class CiDrawingView extends View {
    public DrawingViewProxy viewProxy;

    public CiDrawingView(Context context) {
        super(context);
    }

    public CiDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewProxy(DrawingViewProxy viewProxy) {
        this.viewProxy = viewProxy;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Object item : viewProxy.itemManager.items) {
            if (item instanceof TextItem) {
                TextSticker sticker = ((TextItem) item).tool;
                float x = (getWidth() - sticker.width) / 2f;
                // ascent is negative, so subtracting it moves from the top of the text box down to
                // the baseline drawText wants.
                float y = (getHeight() - sticker.height) / 2f - sticker.paint.ascent();
                canvas.drawText(sticker.text, x, y, sticker.paint);
            }
        }
    }
}
