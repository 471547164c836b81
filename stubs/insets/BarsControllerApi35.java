// Stand-in for AndroidX WindowInsetsControllerCompat.Impl35 (the window's insets controller).
package insets;

import android.view.Window;

import views.KeyboardController;

public class BarsControllerApi35 extends BarsController {
    public BarsControllerApi35(Window window, KeyboardController keyboardController, int mode) {
        super(window, keyboardController, mode);
    }
}
