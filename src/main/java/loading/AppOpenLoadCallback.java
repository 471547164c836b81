package loading;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solrimex.myapplication.Admob.AppOpenManager;

import java.util.Date;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager, AdRequest request, int kind) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // The manager shows the ad on a later foreground while it is under four hours old.
        manager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
    }
}
