// Stand-in for AndroidX ViewBindings.findChildViewById: the first descendant of root with the id.
package android.support.v4.media.session;

import android.view.View;
import android.view.ViewGroup;

public class b_2 {
    public static View i(int id, View root) {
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
