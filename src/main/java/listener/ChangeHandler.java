package listener;

/** A handler an ActionItem carries. */
public class ChangeHandler {
    public ChangeHandler(int kind, boolean flag) {
    }
}
