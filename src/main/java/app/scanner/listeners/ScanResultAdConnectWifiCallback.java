/*
 * Ad listener for the scan-result screen that calls connectWifi with scanResult2 and scanResult3
 * once the ad closes; a load error only has its code passed to AppUtils.log.
 */
package app.scanner.listeners;

import android.util.Log;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Connects to Wi-Fi using scanResult2 and scanResult3 after the ad is closed.
 */
public class ScanResultAdConnectWifiCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdConnectWifiCallback(ScanResultActivity activity) {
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
        // Exceptions from connectWifi are caught and logged under the tag NullP instead of
        // propagating.
        try {
            // The fields are read when the ad closes, so values set on the activity after this
            // listener was created are the ones used.
            activity.connectWifi(activity.scanResult2, activity.scanResult3);
        }catch (Exception e){
            // Prefixing "" turns a null exception message into "null", so Log.d is never given a
            // null message.
            Log.d("NullP", "" + e.getMessage());
        }

    }


}
