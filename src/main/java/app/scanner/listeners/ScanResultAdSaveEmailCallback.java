package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Saves scanResult1 as an email contact when the ad is closed; a failed load is only logged here.
 */
public class ScanResultAdSaveEmailCallback extends AdListener {

    public final ScanResultActivity activity;
    public ScanResultAdSaveEmailCallback(ScanResultActivity activity) {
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
        activity.saveEmailContact(activity.scanResult1);
    }

}
