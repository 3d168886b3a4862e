/*
 * Ad listener for the scan-result screen that waits for the ad to close and then calls addContact
 * with the three result fields, as the history screen's version does.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Adds a contact from scanResult1, scanResult2 and scanResult3, read at close time; a failed load is
 * only logged.
 */
public class ScanResultAdAddContactCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdAddContactCallback(ScanResultActivity activity) {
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
        // If the ad never closes, addContact is not reached, since neither of the other callbacks
        // starts it.
        activity.addContact(activity.scanResult1, activity.scanResult2, activity.scanResult3);
    }


}
