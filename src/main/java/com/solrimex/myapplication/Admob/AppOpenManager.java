/*
 * Shows an app-open ad each time the process comes back to the foreground, and loads a new one
 * when no recent ad is ready. The constructor registers for per-activity callbacks, which keep
 * currentActivity pointing at the visible activity, and for process lifecycle events, whose
 * ON_RESUME decides whether to show. The ad and its load time are public fields; loadAd hands this
 * manager to the load callback.
 */
package com.solrimex.myapplication.Admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.Activities.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import callbacks.ShowCallback;

import loading.AppOpenLoadCallback;

import java.util.Date;

public class AppOpenManager
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * When false, the next process resume shows nothing and sets this back to true, so it skips
     * exactly one resume.
     */
    public static boolean shouldShowOnResume = true;
    public static boolean isAdDisabled = false;
    /**
     * Cleared whenever any activity stops.
     */
    public static boolean isShowingAd = false;
    public final AppController appController;
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    /**
     * Epoch milliseconds; an ad is used only while now minus this stays under 14,400,000 (four
     * hours).
     */
    public long loadTime = 0;

    public AppOpenManager(AppController appController) {
        this.appController = appController;
        appController.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A loaded ad stays valid for four hours
        if (appOpenAd != null && new Date().getTime()
                - loadTime < 3600000 * 4) {
            // An ad loaded three hours ago gives 10,800,000 < 14,400,000, so no new request is
            // made.
            return;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setHttpTimeoutMillis(5000);
        AdRequest request = builder.build();

        AppOpenAd.load(
                appController,
                appController.getString(R.string.admob_startup_hf),
                request,
                new AppOpenLoadCallback(this,request,0)
        );
    }

    @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }
    @Override public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }
    @Override public final void onActivityStopped(Activity activity) {
        isShowingAd = false;
    }
    @Override public final void onActivityPaused(Activity activity) { }
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
    @Override public final void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even if it was not the current one.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed() {
        // The splash screen never gets this ad on resume.
        if (currentActivity instanceof SplashActivity) return;
        if (AppController.adsBlocked) return;
         if (isAdDisabled) return;

        if (shouldShowOnResume) {
            if (!isShowingAd && appOpenAd != null
                    && (new Date().getTime() - loadTime < 3600000 * 4)) {

                Log.d("771_AppOpenManager__", "Will show ad.");
                // Keeps a local reference so the show path does not use a field that may change.
                AppOpenAd ad = appOpenAd;

                ShowCallback callback =
                        new ShowCallback(this,3);

                if (AppController.adsBlocked) return;
                if (ad!=null) {
                    ad.setFullScreenContentCallback(callback);
                    ad.show(currentActivity);
                }
            } else {
                Log.d("771_AppOpenManager__", "Can not show ad.");
                // Reached when an ad is showing, none is loaded, or the ad is stale; loadAd still
                // returns early if a fresh ad exists.
                loadAd();
            }
        } else shouldShowOnResume = true;
    }
}
