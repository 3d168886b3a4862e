/*
 * Ad listener on the scan-result screen that opens the scanned address by calling openUrl with
 * scanResult after the ad closes.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Opens scanResult through openUrl once the ad closes; the value is read then, and failures are
 * logged.
 */
public class ScanResultAdOpenUriCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdOpenUriCallback(ScanResultActivity activity) {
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
        // Nothing happens on load, so opening the address depends entirely on the ad being shown
        // and then closed.
        activity.openUrl(activity.scanResult);

    }
}
