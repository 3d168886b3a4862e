/*
 * Ad listener for the scan-result screen that hands scanResult to shareText when the ad closes,
 * the same behaviour as the button-three and button-four share callbacks.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Shares scanResult, read at the moment the ad closes; onAdLoaded is empty and failures are only
 * logged.
 */
public class ScanResultAdButtonTwoShareCallback extends AdListener {

    public final ScanResultActivity activity;
    public ScanResultAdButtonTwoShareCallback(ScanResultActivity activity) {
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

        // A null or empty scanResult is passed through as is, because this class checks nothing
        // before sharing.
        activity.shareText(activity.scanResult);

    }

}
