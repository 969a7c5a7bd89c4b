// Stand-in for the ads SDK's reward (the SDK is served by no registry here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
