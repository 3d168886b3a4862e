/*
 * Ad listener for the scan-result screen that calls searchWeb with scanResult in onAdClosed.
 * Unlike ScanResultAdProductSearchCallback, it never reads selectedDomain.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Same search action on scanResult, read when the ad closes; a failure to load is only logged.
 */
public class ScanResultAdProductWebSearchCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdProductWebSearchCallback(ScanResultActivity activity) {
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
        // The search runs only on close, so an ad that fails to load leaves it unstarted.
        activity.searchWeb(activity.scanResult);

    }
}
