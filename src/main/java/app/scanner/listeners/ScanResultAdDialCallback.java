/*
 * Ad listener for the scan-result screen that passes scanResult to dialNumber in onAdClosed;
 * onAdLoaded is empty.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Dials scanResult once the ad closes, reading the field at that point; load failures are only
 * logged.
 */
public class ScanResultAdDialCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdDialCallback(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppUtils.log("onAdFailedToLoad", errorCode, "AdLOadFailed");
    }

    @Override
    public void onAdClosed() {
        // Contact results go through ScanResultAdContactDialCallback, which dials scanResult2
        // instead of this field.
        activity.dialNumber(activity.scanResult);

    }
}
