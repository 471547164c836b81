// Stand-in for AndroidX ViewCompat.setOnApplyWindowInsetsListener.
package insets;

import android.view.View;

public class InsetsHelper {
    /**
     * Platform listener, not AndroidX's.
     */
    public static void setApplyListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
