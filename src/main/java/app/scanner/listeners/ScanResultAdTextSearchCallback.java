package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Searches for scanResult, read when the ad closes; a failed load is only logged, with no search.
 */
public class ScanResultAdTextSearchCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdTextSearchCallback(ScanResultActivity activity) {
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


        activity.searchWeb(activity.scanResult);

    }
}
