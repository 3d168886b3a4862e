/*
 * Ad listener for the scan-result screen that calls searchWeb with scanResult once the ad closes
 * and does nothing when it loads.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Searches for scanResult once the ad closes; the field is read then, and a load failure is only
 * logged.
 */
public class ScanResultAdOtherSearchCallback extends AdListener {

    public final ScanResultActivity activity;
    public ScanResultAdOtherSearchCallback(ScanResultActivity activity) {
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
        // This makes the same call as ScanResultAdProductWebSearchCallback; the two differ only by
        // class.
        activity.searchWeb(activity.scanResult);

    }
}
