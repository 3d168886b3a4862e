package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Saves scanResult1 as a phone contact, read at close time; a load failure only writes a log.
 */
public class ScanResultAdSmsSavePhoneCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdSmsSavePhoneCallback(ScanResultActivity activity) {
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

        activity.savePhoneContact(activity.scanResult1);

    }
}
