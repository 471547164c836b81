package stampres;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;

/**
 * The stamps the "path" extra can name, by field name.
 */
public class StampDrawables {
    public static int stamp_round_red = R.drawable.stamp_round_red;
    public static int stamp_round_navy = R.drawable.stamp_round_navy;
    public static int stamp_square_teal = R.drawable.stamp_square_teal;
}
