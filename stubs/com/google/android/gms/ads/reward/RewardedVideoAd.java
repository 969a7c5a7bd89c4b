// Stand-in for the ads SDK's rewarded video (the SDK is served by no registry here). It shows
// nothing: a shown ad is only used up.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = MobileAds.fills();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
