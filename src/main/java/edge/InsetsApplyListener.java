/*
 * Pads the view on each side by the system window insets so that its content clears the system
 * bars. The kind argument is ignored.
 */
package edge;

import android.view.View;
import android.view.WindowInsets;

import com.solrimex.myapplication.MainActivity;

public class InsetsApplyListener implements View.OnApplyWindowInsetsListener {
    public final MainActivity mainActivity;

    public InsetsApplyListener(MainActivity mainActivity, int kind) {
        this.mainActivity = mainActivity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
