package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Adds a contact from extraData1, extraData2 and extraData3, read at close time; a failed load is
 * only logged.
 */
public class ScanResultAdAddContactCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdAddContactCallback(ScanResultActivity activity) {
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
        activity.addContact(activity.extraData1, activity.extraData2, activity.extraData3);
    }


}
