/*
 * Ad listener on the scan-history screen that ties a share action to the ad's close event and
 * hands the activity's scanResult to shareText.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * When the ad closes, shares the current scanResult; onAdLoaded does nothing and a load failure is
 * only logged.
 */
public class HistoryAdButtonFourShareCallback extends AdListener {
    public final ScanHistoryResultActivity activity;
    public HistoryAdButtonFourShareCallback(ScanHistoryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() { }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppUtils.log("onAdFailedToLoad", errorCode, "AdLOadFailed");

    }

    @Override
    public void onAdClosed() {

        // Only this callback triggers the share, so an ad that is never shown and closed produces
        // no share.
        activity.shareText(activity.scanResult);
    }
}
