package loading;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.internal.ads.rb_2;
import com.solrimex.myapplication.Admob.AppOpenManager;

import java.util.Date;

import request.LoadRequest;

public class AppOpenLoadCallback extends AdLoadCallback<rb_2> {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager, LoadRequest request, int kind) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(rb_2 ad) {
        // The manager shows the ad on a later foreground while it is under four hours old.
        manager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
    }
}
