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
        // ratingDialog is null once the rating was submitted, while this listener stays attached.
        if (mainActivity.ratingDialog != null) {
            mainActivity.ratingDialog.dismiss();
        }
    }
}
