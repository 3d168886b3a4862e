package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Shares the current scanResult once the ad closes; the load-failure path only writes a log.
 */
public class ScanResultAdWifiShareCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdWifiShareCallback(ScanResultActivity activity) {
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
        activity.shareText(activity.scanResult);

    }
}
