package handlers;

/** A handler an ActionItem carries. */
public class HistoryHandler {
    public HistoryHandler(int kind, boolean flag) {
    }
}
