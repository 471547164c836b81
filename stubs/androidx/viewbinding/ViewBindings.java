// Stand-in for AndroidX ViewBindings.findChildViewById: the first descendant of root with the id.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {
    public static View findChildViewById(View root, int id) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int k = 0; k < group.getChildCount(); k++) {
                View found = group.getChildAt(k).findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
