package com.solrimex.myapplication.Activities;

import com.solrimex.myapplication.MyEditor.view.CiDrawingView;
import layers.LayerManager;
import manager.ItemManager;

/** What a CiDrawingView draws: an editor's items and layers. */
public class DrawingViewProxy {
    public CiDrawingView view;
    public ItemManager itemManager;
    public LayerManager layerManager;

    public DrawingViewProxy(int kind, boolean flag) {
    }
}
