// Stand-in for AndroidX WindowInsetsControllerCompat.Impl35 (the window's insets controller).
package insets;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class BarsControllerApi35 extends BarsController {
    public BarsControllerApi35(Window window, SoftwareKeyboardControllerCompat keyboardController, int mode) {
        super(window, keyboardController, mode);
    }
}
