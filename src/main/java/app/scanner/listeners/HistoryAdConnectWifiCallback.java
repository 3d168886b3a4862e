/*
 * Ad listener on the scan-history screen that starts a Wi-Fi connection through connectWifi once
 * the ad closes, with scanResult2 and scanResult3 as its two arguments.
 */
package app.scanner.listeners;

import android.util.Log;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Connects to Wi-Fi from scanResult2 and scanResult3 after the ad closes.
 */
public class HistoryAdConnectWifiCallback extends AdListener {
    public final ScanHistoryResultActivity activity;
    public HistoryAdConnectWifiCallback(ScanHistoryResultActivity activity) {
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
        // Any exception from connectWifi is caught and logged under the tag NullP rather than
        // propagated.
        try {
            // Both fields are read when the ad closes, not captured when the listener is built.
            activity.connectWifi(activity.scanResult2, activity.scanResult3);
        }catch (Exception e){
            // The empty-string prefix turns a null message into the text "null", so Log.d always
            // receives a non-null string.
            Log.d("NullP", "" + e.getMessage());
        }
    }
}
