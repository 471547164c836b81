// Stand-in for AndroidX WindowInsetsControllerCompat.Impl26 (system-UI flags).
package insets;

import android.view.Window;

import views.KeyboardController;

public class BarsControllerApi26 extends BarsController {
    public BarsControllerApi26(Window window, KeyboardController keyboardController, int mode) {
        super(window, keyboardController, mode);
    }
}
