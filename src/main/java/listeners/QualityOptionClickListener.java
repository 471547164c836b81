/*
 * Applies the style of the chosen quality option across all of the dialog's quality tabs. Each tab
 * gets its own listener with a fixed option.
 */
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
    public final TextView autoTab, fullHdTab, hdTab, hqTab, customLabel;
    public final LinearLayout customTab;
    /**
     * The zero-based index of this listener's tab, fixed when the listener is built.
     */
    public final int option;

    public QualityOptionClickListener(MainActivity mainActivity, TextView autoTab, TextView fullHdTab, TextView hdTab,
                                      TextView hqTab, TextView customLabel, LinearLayout customTab, int option) {
        this.mainActivity = mainActivity;
        this.autoTab = autoTab;
        this.fullHdTab = fullHdTab;
        this.hdTab = hdTab;
        this.hqTab = hqTab;
        this.customLabel = customLabel;
        this.customTab = customTab;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // The index is shifted by one, so option 2 calls updateTabStyles(3, ...).
        mainActivity.updateTabStyles(option + 1, autoTab, fullHdTab, hdTab, hqTab, customLabel, customTab);
    }
}
