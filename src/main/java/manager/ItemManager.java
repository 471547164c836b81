/*
 * Keeps one editor's items in a list and, on each addItem, appends the item and then calls
 * onItemAdded on every listener in order; listeners must be set before the first add.
 */
package manager;

import android.graphics.Paint;
import editor.ItemChangeListener;
import java.util.ArrayList;
import java.util.List;

/** The items of one editor, in drawing order. */
public class ItemManager {
    public final List<Object> items = new ArrayList<>();
    public List<ItemChangeListener> listeners;
    public String editorId;
    public Paint paint;

    public ItemManager(int kind) {
    }

    public void addItem(Object item) {
        items.add(item);
        for (ItemChangeListener listener : listeners) {
            listener.onItemAdded(item);
        }
    }
}
