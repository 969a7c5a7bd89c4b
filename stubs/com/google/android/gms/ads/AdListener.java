// Stand-in for the ads SDK's AdListener (the SDK is served by no registry here): the one callback
// MainActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
