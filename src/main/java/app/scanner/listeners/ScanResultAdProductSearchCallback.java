/*
 * Ad listener on the scan-result screen that starts ScanActions.searchProduct as soon as the ad
 * loads, not when it closes, and takes the domain from the activity's selectedDomain.
 */
package app.scanner.listeners;

import com.google.android.gms.ads.AdListener;
import helpers.ScanActions;
import util.AppUtils;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

/**
 * Runs the product search only after the ad has loaded, so a failed load never opens a search.
 */
public class ScanResultAdProductSearchCallback extends AdListener {

    public final ScanResultActivity activity;

    public ScanResultAdProductSearchCallback(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // selectedDomain must not be null here, since equals is called on it. The keyword
        // "product" becomes ".com"; any other keyword is passed through unchanged.
        if (activity.selectedDomain.equals("product")) {
            // Example: selectedDomain "product" yields searchProduct(activity, ".com",
            // scanResult), while ".co.uk" would reach the else branch and be passed unchanged.
            ScanActions.searchProduct(activity, ".com", activity.scanResult);
        } else {
            ScanActions.searchProduct(activity, activity.selectedDomain, activity.scanResult);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppUtils.log("onAdFailedToLoad", errorCode, "AdLOadFailed");
    }

    /**
     * Closing the ad does nothing here, because the search was already started from onAdLoaded.
     */
    @Override
    public void onAdClosed() {

    }
}
