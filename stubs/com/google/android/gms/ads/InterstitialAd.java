// Stand-in for the ads SDK's interstitial (the SDK is served by no registry here). It shows
// nothing: a shown ad is used up and closed at once, after show() returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = MobileAds.fills();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
