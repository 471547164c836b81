// Stand-in for Material MaterialAlertDialogBuilder: builds a platform AlertDialog from its params and background.
package alerts;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import compat.DialogParams;

public class StyledDialogBuilder {
    private final Context context;
    public DialogParams params = new DialogParams();
    public Drawable background;

    public StyledDialogBuilder(Context context) {
        this.context = context;
    }

    public StyledDialogBuilder prepare() {
        return this;
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
        // Unlike Material's builder, which applies its own themed shape background, this stub
        // keeps the platform background unless one is set.
        if (background != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }
}
