/*
 * Ad listener for the scan-history screen that calls sendSms when the ad closes, with scanResult1
 * first and scanResult2 second.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Sends an SMS from scanResult1 and scanResult2, both read when the ad closes; a load failure only
 * writes a log.
 */
public class HistoryAdSendSmsCallback extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdSendSmsCallback(ScanHistoryResultActivity activity) {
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

        // Only two fields feed this action; scanResult3 is not passed to sendSms.
        activity.sendSms(activity.scanResult1, activity.scanResult2);

    }
}
