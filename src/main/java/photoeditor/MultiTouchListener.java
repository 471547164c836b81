package photoeditor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.solrimex.myapplication.Activities.CreateStampActivity;

/**
 * Touch handler of one layer: a drag moves it, a tap selects it and reports its tool, a long
 * press selects it and opens the text dialog.
 */
public class MultiTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public CreateStampActivity activity;
    public GestureDetector gestureDetector;
    public View layer;
    public float lastX, lastY;

    public MultiTouchListener(ImageView sourceView, CreateStampActivity activity, EditorState viewState) {
        this.activity = activity;
        this.gestureDetector = new GestureDetector(activity, this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        layer = view;
        // The view follows the finger, so the detector gets the event in screen coordinates:
        // in view coordinates a drag would not move and would end as a tap or a long press.
        MotionEvent screenEvent = MotionEvent.obtain(event);
        screenEvent.setLocation(event.getRawX(), event.getRawY());
        gestureDetector.onTouchEvent(screenEvent);
        screenEvent.recycle();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
            view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return true;
    }

    private void select() {
        ToolType tool = (ToolType) layer.getTag();
        ((SelectionHelper) activity.editor.selectionHelper).select(layer);
        activity.editor.currentTool = tool;
        activity.onToolChanged(tool);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        select();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        select();
        activity.showTextInputDialog(activity);
    }
}
