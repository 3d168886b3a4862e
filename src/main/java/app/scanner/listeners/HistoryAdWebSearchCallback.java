/*
 * Ad listener for the scan-history screen that calls searchWeb with scanResult when the ad is
 * closed; loading does nothing.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Runs a web search for scanResult, read when the ad closes; a failed load is only logged here.
 */
public class HistoryAdWebSearchCallback extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdWebSearchCallback(ScanHistoryResultActivity activity) {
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
        // The activity is fixed in the constructor, so the search always runs in the activity that
        // created this listener.
        activity.searchWeb(activity.scanResult);
    }
}
