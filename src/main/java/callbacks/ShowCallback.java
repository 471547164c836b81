/*
 * Keeps AppOpenManager's static isShowingAd in step with the full-screen ad and, once the ad is
 * dismissed or fails to show, clears the manager's appOpenAd and starts loading another.
 */
package callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solrimex.myapplication.Admob.AppOpenManager;

public class ShowCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public ShowCallback(AppOpenManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown ad is used up: drop it and fetch the next one.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show is handled like a dismissal, so a new ad is still requested.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
