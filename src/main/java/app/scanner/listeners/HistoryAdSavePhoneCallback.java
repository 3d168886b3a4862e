/*
 * Ad listener for the scan-history screen that passes scanResult to savePhoneContact when the ad
 * closes; onAdLoaded is empty.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Offers to save the scanned phone number (scanResult) as a contact once the ad closes.
 */
public class HistoryAdSavePhoneCallback extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdSavePhoneCallback(ScanHistoryResultActivity activity) {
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
        // HistoryAdSmsSavePhoneCallback calls the same method but passes scanResult1 instead of
        // scanResult.
        activity.savePhoneContact(activity.scanResult);
    }
}
