/*
 * Stores the image format the user picks in the activity's compressFormat field, which
 * SaveClickListener reads when the save runs.
 */
package listeners;

import android.graphics.Bitmap;
import android.widget.RadioGroup;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.MainActivity;

public class FormatCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity mainActivity;

    public FormatCheckedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only radio_jpeg gives JPEG. Any other id, including -1 when the group is cleared, falls
        // back to PNG.
        mainActivity.compressFormat = checkedId == R.id.radio_jpeg
                ? Bitmap.CompressFormat.JPEG
                : Bitmap.CompressFormat.PNG;
    }
}
