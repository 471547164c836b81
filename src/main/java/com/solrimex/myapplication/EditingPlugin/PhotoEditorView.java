package com.solrimex.myapplication.EditingPlugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import photoeditor.BrushDrawingView;

/**
 * The editor canvas: the source image at the bottom, the brush layer over it, then the children
 * of the layout and the layers added later.
 */
public class PhotoEditorView extends RelativeLayout {
    private ImageView source;
    private BrushDrawingView drawingView;

    public PhotoEditorView(Context context) {
        super(context);
        init(context);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        source = new ImageView(context);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawingView = new BrushDrawingView(context);
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    public BrushDrawingView getDrawingView() {
        return drawingView;
    }

    public void setClipSourceImage(boolean clip) {
        setClipChildren(clip);
    }
}
