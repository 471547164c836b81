package layers;

import callbacks.LayerListener;
import java.util.List;
import model.Layer;

/** The layers of one editor and the current one. */
public class LayerManager {
    public List<Layer> layers;
    public List<LayerListener> listeners;
    public String editorId;
    public Layer currentLayer;
}
