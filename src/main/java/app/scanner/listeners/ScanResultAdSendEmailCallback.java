package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Sends the email built from scanResult1, scanResult2 and scanResult3, read at close time; a failed
 * ad load is only logged.
 */
public class ScanResultAdSendEmailCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdSendEmailCallback(ScanResultActivity activity) {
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
        activity.sendEmail(activity.scanResult1, activity.scanResult2, activity.scanResult3);


    }
}
