package listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrimex.myapplication.MainActivity;

/**
 * A quality tab of the save dialog. Options come as 0 to 3, updateTabStyles takes 1 to 4.
 */
public class QualityOptionClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final TextView t1, t2, t3, t4, t5;
    public final LinearLayout adviceLinear;
    public final int option;

    public QualityOptionClickListener(MainActivity mainActivity, TextView t1, TextView t2, TextView t3,
                                      TextView t4, TextView t5, LinearLayout adviceLinear, int option) {
        this.mainActivity = mainActivity;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.t5 = t5;
        this.adviceLinear = adviceLinear;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        mainActivity.updateTabStyles(option + 1, t1, t2, t3, t4, t5, adviceLinear);
    }
}
