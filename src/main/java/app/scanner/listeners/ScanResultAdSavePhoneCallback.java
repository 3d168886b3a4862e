package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Saves scanResult as a phone contact when the ad closes; the value is read then, and load
 * failures are logged.
 */
public class ScanResultAdSavePhoneCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdSavePhoneCallback(ScanResultActivity activity) {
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
        activity.savePhoneContact(activity.scanResult);
    }
}
