package handlers;

/** A handler an ActionItem carries. */
public class SelectionHandler {
    public SelectionHandler(int kind, boolean flag) {
    }
}
