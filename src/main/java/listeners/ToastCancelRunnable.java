/*
 * Cancels the held toast when run. The kind argument is unused.
 */
package listeners;

import android.widget.Toast;

public class ToastCancelRunnable implements Runnable {
    public final Toast toast;

    public ToastCancelRunnable(Toast toast, int kind) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.cancel();
    }
}
