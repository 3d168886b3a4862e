/*
 * Ad listener for the scan-result screen that calls shareText with scanResult in onAdClosed and
 * does nothing on load.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Shares scanResult when the ad is closed, using its value at that moment; load failures are only
 * logged.
 */
public class ScanResultAdButtonFourShareCallback extends AdListener {
    public final ScanResultActivity activity;

    public ScanResultAdButtonFourShareCallback(ScanResultActivity activity) {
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

        // The share runs only from onAdClosed, so an ad that is never shown leaves the result
        // unshared.
        activity.shareText(activity.scanResult);

    }
}
