// Stand-in for Material BottomSheetDialog: a plain platform Dialog; the callers place it at the bottom.
package sheets;

import android.app.Dialog;
import android.content.Context;

public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context);
    }
}
