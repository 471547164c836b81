// Stand-in for the Google Mobile Ads app-open ad (AppOpenAd): b loads, b.a holds the content callback, c shows.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

import request.LoadRequest;

public class rb_2 {
    public static class Callbacks {
        public FullScreenContentCallback a;
    }

    public final Callbacks b = new Callbacks();

    public static void b(Context context, String adUnitId, LoadRequest request,
                         AdLoadCallback<rb_2> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new rb_2()));
    }

    public void c(Activity activity) {
        if (b.a != null) {
            b.a.onAdShowedFullScreenContent();
            b.a.onAdDismissedFullScreenContent();
        }
    }
}
