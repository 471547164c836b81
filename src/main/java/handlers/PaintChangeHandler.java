package handlers;

/** A handler an ActionItem carries. */
public class PaintChangeHandler {
    public PaintChangeHandler(int kind, boolean flag) {
    }
}
