/*
 * Delays the removal of a fragment until its exit animation has finished, so the fragment stays
 * visible while it slides.
 */
package listeners;

import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackStackRecord;

/**
 * Removes the fragment once its slide-down has ended.
 */
public class SlideDownAnimationListener implements Animation.AnimationListener {
    public final BackStackRecord transaction;
    public final Fragment fragment;

    public SlideDownAnimationListener(BackStackRecord transaction, Fragment fragment) {
        this.transaction = transaction;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        transaction.remove(fragment);
        // A transaction can be committed only once, so each listener's record serves a single
        // removal.
        transaction.commitInternal(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
