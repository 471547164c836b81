// Stand-in for AndroidX SoftwareKeyboardControllerCompat: the soft-keyboard controller of a view.
package views;

import android.view.View;

public class KeyboardController {
    final View view;

    public KeyboardController(View view) {
        this.view = view;
    }
}
