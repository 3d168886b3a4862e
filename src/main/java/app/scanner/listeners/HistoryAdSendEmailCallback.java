package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Sends the email built from scan_result1, scan_result2 and scan_result3, all read at close time; a load
 * failure is only logged.
 */
public class HistoryAdSendEmailCallback extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdSendEmailCallback(ScanHistoryResultActivity activity) {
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
        activity.sendEmail(activity.scan_result1, activity.scan_result2, activity.scan_result3);
    }
}
