/*
 * A View that measures and draws a single string along the upper half of a circle. The radius
 * comes from the current text, size and typeface, so setters that change them call requestLayout
 * as well as invalidate, while setTextColor only redraws. onMeasure ignores the parent's specs and
 * sizes the view from the radius plus one text size of padding on each side.
 */
package com.solrimex.myapplication.CustomUis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws its text centred on the top of a circle whose radius is half the text's width (at least
 * the text size), so the text bends over at most two radians.
 */
public class TextArc extends View {
    public String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arc = new Path();

    public TextArc(Context context) {
        super(context);
        init();
    }

    public TextArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    private float radius() {
        // Empty text measures 0, so the radius falls back to the text size.
        return Math.max(paint.measureText(text) / 2f, paint.getTextSize());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radius();
        float pad = paint.getTextSize();
        // Example: text 300 px wide at size 60 gives r 150, width 2·150·sin 1 + 120 ≈ 372 and
        // height 150·(1 − cos 1) + 120 ≈ 188.
        setMeasuredDimension((int) (2 * r * Math.sin(1) + 2 * pad), (int) (r * (1 - Math.cos(1)) + 2 * pad));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float pad = paint.getTextSize();
        float cx = getWidth() / 2f;
        float cy = pad + r;
        arc.reset();
        // Starting at 180 degrees and sweeping 180 runs the path from the left point over the top
        // to the right, with the baseline on it and the glyphs outward.
        arc.addArc(new RectF(cx - r, cy - r, cx + r, cy + r), 180, 180);
        canvas.drawTextOnPath(text, arc, 0, 0, paint);
    }
}
