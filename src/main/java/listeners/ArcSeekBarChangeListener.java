/*
 * Copies every change of the seekbar into the sheet's value label. The tab the listener was
 * created for decides which arc-text property also changes. The touch start and stop callbacks do
 * nothing.
 */
package listeners;

import android.widget.SeekBar;

import com.solrimex.myapplication.CustomUis.TextArc;

import views.SheetBinding;

/**
 * Shows the seekbar value and applies it to the arc text: tab 1 is the text size, tab 2 the
 * rotation.
 */
public class ArcSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int tabPos;
    public final TextArc textArc;
    public final SheetBinding binding;

    public ArcSeekBarChangeListener(int tabPos, TextArc textArc, SheetBinding binding) {
        this.tabPos = tabPos;
        this.textArc = textArc;
        this.binding = binding;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label updates on every change, whether or not the user caused it, because fromUser
        // is ignored.
        binding.tvValue.setText(String.valueOf(progress));
        if (tabPos == 1) {
            // The raw progress is passed straight through, so progress 30 gives setTextSize(30).
            textArc.setTextSize(progress);
        } else if (tabPos == 2) {
            // Any tabPos other than 1 or 2 leaves the arc text untouched and only updates the
            // label.
            textArc.setRotation(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
