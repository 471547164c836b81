/*
 * Groups the views of a rating dialog, namely its card root, a cancel and a submit text button and
 * a rating bar, each kept exactly as passed in.
 */
package rating;

import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class RatingDialogBinding {
    public CardView root;
    public TextView cancelButton;
    public RatingBar ratingBar;
    public TextView submitButton;

    public RatingDialogBinding(CardView root, TextView cancelButton, RatingBar ratingBar, TextView submitButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.ratingBar = ratingBar;
        this.submitButton = submitButton;
    }
}
