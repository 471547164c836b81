package text;

import android.graphics.Paint;

/** A line of text and the paint it is drawn with. */
public class TextSticker {
    public String text;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float scaleSize;
    public float width;
    public float height;

    /** Measures the text with the paint's current size. */
    public void refreshLayout() {
        width = paint.measureText(text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        height = metrics.descent - metrics.ascent;
    }
}
