// Stand-in for AndroidX SoftwareKeyboardControllerCompat: the soft-keyboard controller of a view.
package androidx.core.view;

import android.view.View;

public class SoftwareKeyboardControllerCompat {
    final View view;

    public SoftwareKeyboardControllerCompat(View view) {
        this.view = view;
    }
}
