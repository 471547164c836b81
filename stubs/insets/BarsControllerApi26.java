// Stand-in for AndroidX WindowInsetsControllerCompat.Impl26 (system-UI flags).
package insets;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/**
 * Path follows mode, not this subclass.
 */
public class BarsControllerApi26 extends BarsController {
    public BarsControllerApi26(Window window, SoftwareKeyboardControllerCompat keyboardController, int mode) {
        super(window, keyboardController, mode);
    }
}
