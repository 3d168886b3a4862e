/*
 * Ad listener for the scan-history screen that runs a dial action on ad close and uses scanResult2
 * as the number.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Dials the contact's phone (scanResult2) once the ad closes.
 */
public class HistoryAdContactDialCallback extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdContactDialCallback(ScanHistoryResultActivity activity) {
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
        // scanResult2 is passed here rather than scanResult; HistoryAdDialCallback is the one that
        // dials the single scanResult field.
        activity.dialNumber(activity.scanResult2);
    }
}
