/*
 * Ad listener on the scan-result screen that places a call through dialNumber once the ad closes.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Dials scanResult2, not scanResult, once the ad closes; a failed ad load is only logged.
 */
public class ScanResultAdContactDialCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdContactDialCallback(ScanResultActivity activity) {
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
        // The number is read from the activity when the ad closes; ScanResultAdDialCallback
        // handles the single-value case with scanResult.
        activity.dialNumber(activity.scanResult2);
    }
}
