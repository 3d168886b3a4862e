package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import ads.AdLoadCallback;
import util.AppUtils;

/**
 * Sends an SMS from extraData1 and extraData2, both read when the ad closes; a load failure only
 * writes a log.
 */
public class HistoryAdEighthCallback extends AdLoadCallback {
    public final ScanHistoryResultActivity activity;

    public HistoryAdEighthCallback(ScanHistoryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        AppUtils.logError("onAdFailedToLoad", i, "AdLOadFailed");

    }

    @Override
    public void onAdClosed() {

        activity.sendSms(activity.extraData1, activity.extraData2);

    }
}
