package handlers;

/** A handler an ActionItem carries. */
public class ScaleHandler {
    public ScaleHandler(int kind, boolean flag) {
    }
}
