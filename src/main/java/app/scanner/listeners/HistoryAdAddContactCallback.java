package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Adds a contact from scan_result1, scan_result2 and scan_result3, read at close time; a failed ad load
 * is only logged.
 */
public class HistoryAdAddContactCallback extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdAddContactCallback(ScanHistoryResultActivity activity) {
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
        activity.addContact(activity.scan_result1, activity.scan_result2, activity.scan_result3);

    }
}
