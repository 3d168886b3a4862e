/*
 * Ad listener on the scan-history screen whose close handler calls shareText with scanResult, the
 * same call the button-three and button-four share callbacks make.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Shares scanResult when the ad closes, read at that moment rather than at construction; a load
 * failure is only logged.
 */
public class HistoryAdShareCallback extends AdListener {

    public final ScanHistoryResultActivity activity;
    public HistoryAdShareCallback(ScanHistoryResultActivity activity) {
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
        // The share depends on onAdClosed being called; if no ad is shown, nothing is shared from
        // here.
        activity.shareText(activity.scanResult);

    }
}
