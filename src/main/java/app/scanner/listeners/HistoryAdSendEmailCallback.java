/*
 * Ad listener on the scan-history screen that holds sendEmail back until the ad closes, then
 * passes the three result fields in order.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Sends the email built from scanResult1, scanResult2 and scanResult3, all read at close time; a load
 * failure is only logged.
 */
public class HistoryAdSendEmailCallback extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdSendEmailCallback(ScanHistoryResultActivity activity) {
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
        // Argument order matters: scanResult1, scanResult2 and scanResult3 fill sendEmail's first,
        // second and third parameters, so swapping fields swaps their roles.
        activity.sendEmail(activity.scanResult1, activity.scanResult2, activity.scanResult3);
    }
}
