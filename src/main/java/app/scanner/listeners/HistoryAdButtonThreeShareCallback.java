/*
 * Ad listener for the scan-history screen whose only effect, apart from passing a load error code
 * to AppUtils.log, is calling shareText when the ad closes.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Shares the activity's scanResult, read at close time, once the ad closes; a failed load is just
 * logged.
 */
public class HistoryAdButtonThreeShareCallback extends AdListener {
    public final ScanHistoryResultActivity activity;
    public HistoryAdButtonThreeShareCallback(ScanHistoryResultActivity activity) {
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

        // The activity is fixed at construction, so this instance always shares from the activity
        // it was built with.
        activity.shareText(activity.scanResult);
    }
}
