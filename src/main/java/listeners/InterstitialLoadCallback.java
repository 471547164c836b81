/*
 * Reports the result of an interstitial ad load to the caller. On either outcome it first closes
 * the loading dialog, so the dialog never stays open. The mainActivity and adRequest fields are
 * stored but not used here.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrimex.myapplication.MainActivity;

/**
 * Closes the loading dialog, then shows the loaded ad. When the load fails, the callback is told
 * the ad was dismissed, so the caller's flow goes on.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity mainActivity;
    public final FullScreenContentCallback callback;
    public final Dialog dialog;
    public final Activity activity;
    public final AdRequest adRequest;

    public InterstitialLoadCallback(MainActivity mainActivity, FullScreenContentCallback callback, Dialog dialog,
                                    Activity activity, AdRequest adRequest) {
        this.mainActivity = mainActivity;
        this.callback = callback;
        this.dialog = dialog;
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        dialog.dismiss();
        // The callback is attached before show, so the close event of the shown ad reaches the
        // caller.
        ad.setFullScreenContentCallback(callback);
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        dialog.dismiss();
        // Calling the dismissal handler directly runs whatever the caller does after an ad closes,
        // so a failed load looks the same to the caller as an ad that was seen and closed.
        callback.onAdDismissedFullScreenContent();
    }
}
