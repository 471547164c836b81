package editor;

import attrs.MaterialAttr;
import com.solrimex.myapplication.MyEditor.view.CiDrawingView;
import history.HistoryManager;
import layers.LayerManager;
import manager.ItemManager;
import paints.PaintHolder;
import params.StampParams;

/** One editor: its items, layers, history, paints and the view that draws it. */
public class StampEditor {
    public ItemManager itemManager;
    public LayerManager layerManager;
    public HistoryManager historyManager;
    public StampParams stampParams;
    public MaterialAttr materialAttr;
    public PaintHolder paintHolder;
    public CiDrawingView drawingView;
}
