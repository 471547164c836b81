/*
 * Custom view that paints stored brush paths, each with the Paint kept beside it in its
 * DrawingPath; redoPaths and the change listener are held here for other code to use.
 */
package photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.Stack;

import drawing.DrawingPath;

public class BrushDrawingView extends View {
    public Stack<DrawingPath> paths = new Stack<>();
    public Stack<DrawingPath> redoPaths = new Stack<>();
    public BrushViewChangeListener brushListener;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushViewChangeListener(BrushViewChangeListener listener) {
        brushListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stack iterates from bottom to top, so paths pushed later paint over earlier ones.
        for (DrawingPath path : paths) {
            canvas.drawPath(path.path, path.paint);
        }
    }
}
