/*
 * Ad listener on the scan-history screen that runs a product search through
 * ScanActions.searchProduct when the ad closes. The domain argument is chosen from the activity's
 * selectedDomain.
 */
package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;
import helpers.ScanActions;

/**
 * Runs a product search for scanResult once the ad closes.
 */
public class HistoryAdProductSearchCallback  extends AdListener {
    public final ScanHistoryResultActivity activity;

    public HistoryAdProductSearchCallback(ScanHistoryResultActivity activity) {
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
        // selectedDomain must not be null here. The literal "product" maps to ".com"; any other site
        // passes through unchanged.
        if(activity.selectedDomain.equals("product")){
            // Example: selectedDomain "product" calls searchProduct(activity, ".com", scanResult),
            // while a value such as ".co.uk" goes through the else branch as is.
            ScanActions.searchProduct(activity, ".com", activity.scanResult);
        }else {
            ScanActions.searchProduct(activity, activity.selectedDomain, activity.scanResult);
        }
    }

}
