/*
 * Pairs a stroke's geometry with the paint used to draw it.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One brush stroke.
 */
public class DrawingPath {
    public Path path;
    public Paint paint;
}
