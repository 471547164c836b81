/*
 * Detects gestures on the source image and turns a single tap into callback.onSourceTapped.
 */
package photoeditor;

import android.view.GestureDetector;
import android.view.MotionEvent;

import gestures.GestureCallback;

/**
 * Gestures on the source image: a tap goes to the callback.
 */
public class EditorGestureListener extends GestureDetector.SimpleOnGestureListener {
    public GestureCallback callback;

    public EditorGestureListener(EditorState viewState, GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claims the down event so that a caller forwarding this result keeps getting the events
        // that follow, through to the up that ends a tap.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        callback.onSourceTapped();
        return true;
    }
}
