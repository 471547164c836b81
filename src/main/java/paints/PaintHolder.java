package paints;

import android.graphics.Paint;

/** The paints of one editor. */
public class PaintHolder {
    public Paint defaultPaint;
    public Paint overlayPaint;
    public Paint markerPaint;
    public Paint outlinePaint;
    public Paint guidePaint;
}
