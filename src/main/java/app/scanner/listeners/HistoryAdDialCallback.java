/*
 * Ad listener for the scan-history screen that calls dialNumber with scanResult after the ad is
 * closed; loading does nothing.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Dials scanResult once the ad closes, using the field's value at that moment; a failed load is
 * only logged.
 */
public class HistoryAdDialCallback extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdDialCallback(ScanHistoryResultActivity activity) {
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
        // Contact results dial scanResult2 through HistoryAdContactDialCallback instead; this
        // class uses the single scanResult field.
        activity.dialNumber(activity.scanResult);

    }
}
