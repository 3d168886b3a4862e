package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Sends an SMS from scanResult1 and scanResult2, read when the ad closes; a failed load is only
 * logged.
 */
public class ScanResultAdSendSmsCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdSendSmsCallback(ScanResultActivity activity) {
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
        activity.sendSms(activity.scanResult1, activity.scanResult2);


    }
}
