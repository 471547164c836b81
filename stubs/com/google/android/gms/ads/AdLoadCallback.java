// Stand-in for the Google Mobile Ads AdLoadCallback: told when an ad has loaded or failed to load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
