package actions;

import android.view.View;

import com.solrimex.myapplication.MainActivity;

public class ViewAction implements View.OnClickListener {
    public final MainActivity mainActivity;

    public ViewAction(MainActivity mainActivity, int kind) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // ratingDialog is null when a rating was already submitted before the dialog was set up.
        if (mainActivity.ratingDialog != null) {
            mainActivity.ratingDialog.dismiss();
        }
    }
}
