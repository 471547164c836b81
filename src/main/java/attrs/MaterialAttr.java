package attrs;

import android.graphics.Paint;

/** The editor's attributes; makes its paints. */
public class MaterialAttr {
    public MaterialAttr(int kind) {
    }

    public static Paint newPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
