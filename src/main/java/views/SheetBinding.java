/*
 * Holds the views of a sheet in one of two shapes: a seek bar with a value label, or a color list.
 */
package views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

public class SheetBinding {
    public LinearLayout root;
    public ImageView closeBtn;
    public AppCompatSeekBar seekbar;
    public TextView tvValue;
    public RecyclerView rvColors;

    /**
     * Fills only the seek bar shape, so rvColors stays null.
     */
    public SheetBinding(LinearLayout root, ImageView closeBtn, AppCompatSeekBar seekbar, TextView tvValue) {
        this.root = root;
        this.closeBtn = closeBtn;
        this.seekbar = seekbar;
        this.tvValue = tvValue;
    }

    /**
     * Fills only the color list shape, so seekbar and tvValue stay null.
     */
    public SheetBinding(LinearLayout root, ImageView closeBtn, RecyclerView rvColors) {
        this.root = root;
        this.closeBtn = closeBtn;
        this.rvColors = rvColors;
    }
}
