// Stand-in for the Google Mobile Ads SDK's AdListener (the SDK is an ad service and is not served
// here). Subclasses override the events they act on; the others do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
