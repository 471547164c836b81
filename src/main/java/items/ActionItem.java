/*
 * Holds five handler references for an item. The constructor sets none of them and ignores its
 * arguments, so each one stays null until it is assigned from outside.
 */
package items;

import handlers.HistoryHandler;
import handlers.PaintChangeHandler;
import handlers.ScaleHandler;
import handlers.SelectionHandler;
import listener.ChangeHandler;

/** The editor's first item: it carries the handlers. */
public class ActionItem {
    public ChangeHandler changeListener;
    public HistoryHandler historyListener;
    public SelectionHandler selectionListener;
    public PaintChangeHandler paintChangeListener;
    public ScaleHandler scaleListener;

    public ActionItem(int kind, boolean flag) {
    }
}
