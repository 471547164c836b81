package history;

import actions.EditAction;
import java.util.Stack;

/** The undo and redo stacks of one editor. */
public class HistoryManager {
    public Stack<EditAction> undoStack;
    public Stack<EditAction> redoStack;
    public String editorId;

    public HistoryManager(int kind, boolean flag) {
    }
}
