// Stand-in for AndroidX WindowInsetsControllerCompat: mode 1 uses the window's insets controller, 0 the decor's system-UI flags.
package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class BarsController {
    final Window window;
    final SoftwareKeyboardControllerCompat keyboardController;
    final int mode;

    public BarsController(Window window, SoftwareKeyboardControllerCompat keyboardController, int mode) {
        this.window = window;
        this.keyboardController = keyboardController;
        this.mode = mode;
    }

    public void setLightStatusBars(boolean light) {
        // Any mode other than 1 takes the flag path; AndroidX picks the path from the API level
        // instead.
        if (mode == 1) {
            window.getInsetsController().setSystemBarsAppearance(
                    light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
