// Stand-in for the ads SDK's entry point (the SDK is served by no registry here). No ad server is
// reachable, so no load fills unless a test's own call turns on setTestFill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static boolean testFill;

    /** For tests only: makes later loads fill, so that the loaded-ad branches can run. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean fills() {
        return testFill;
    }

    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
