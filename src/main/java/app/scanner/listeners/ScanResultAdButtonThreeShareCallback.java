/*
 * Ad listener on the scan-result screen that waits for the ad to close before sharing, then passes
 * scanResult to shareText.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Shares scanResult as it stands when the ad closes; onAdLoaded does nothing and failures are
 * logged.
 */
public class ScanResultAdButtonThreeShareCallback extends AdListener {
    public final ScanResultActivity activity;

    public ScanResultAdButtonThreeShareCallback(ScanResultActivity activity) {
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
        // The activity reference is set once in the constructor, so the text always comes from the
        // activity this listener was built for.
        activity.shareText(activity.scanResult);
    }
}
