package paint;

import android.graphics.Paint;

/** A Paint of the editor. */
public class EditorPaint extends Paint {
    public EditorPaint(int kind) {
    }
}
