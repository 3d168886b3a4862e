// Stand-in for the Google Mobile Ads SDK's InterstitialAd (the SDK is an ad service and is not
// served here). An ad never loads: after loadAd the listener hears onAdFailedToLoad(3) (no fill)
// on the main thread, isLoaded() stays false and show() does nothing, so callers take their
// no-ad path.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    /**
     * The error code the SDK reports when no ad is available.
     */
    private static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The failure is posted, so a listener set right after this call still hears it.
     */
    public void loadAd(AdRequest adRequest) {
        // The request and the ad unit id are never read, while the SDK throws when loadAd runs
        // before an ad unit id is set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
