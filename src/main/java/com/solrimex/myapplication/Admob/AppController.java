/*
 * Creates an AppOpenManager when the Application starts and holds static flags and the
 * interstitial interval as shared settings. Its static helpers build a plain AdRequest and put a
 * banner AdView into a given container before loading it.
 */
package com.solrimex.myapplication.Admob;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AppController extends Application {
    public static boolean isPurchased = false;
    public static boolean adsBlocked = false;
    public static boolean interstitialDisabled = false;
    public static boolean adsRemoved = false;
    /** The editors show the interstitial when MainActivity.selectedIndex is a positive multiple of this. */
    public static int interstitialInterval = 3;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static void loadBanner(Activity activity, FrameLayout container, AdRequest adRequest) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId("banner-unit");
        adView.setAdSize(AdSize.BANNER);
        // The view is attached before loadAd, so it appears in the container as soon as the ad
        // arrives.
        container.addView(adView);
        adView.loadAd(adRequest);
    }
}
