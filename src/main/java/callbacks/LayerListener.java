package callbacks;

/** Listens to a LayerManager. */
public class LayerListener {
}
