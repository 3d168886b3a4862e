/*
 * Ad listener on the scan-history screen that hands scanResult to the activity's openUrl when the
 * ad closes and does nothing when it loads.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Opens scanResult as a URL once the ad is closed; the value is read at that moment, and failures
 * are logged.
 */
public class HistoryAdOpenUrlCallback extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdOpenUrlCallback(ScanHistoryResultActivity activity) {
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
        // scanResult is not checked here, so whatever openUrl does with an empty or null value
        // applies unchanged.
        activity.openUrl(activity.scanResult);
    }
}
