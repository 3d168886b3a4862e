package app.scanner.listeners;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import ads.AdLoadCallback;
import util.AppUtils;
import helper.TypedArrayHelper;

/**
 * Runs a product search for scanResult once the ad closes.
 */
public class HistoryProductSearchCallback  extends AdLoadCallback {
    public final ScanHistoryResultActivity activity;

    public HistoryProductSearchCallback(ScanHistoryResultActivity activity) {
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
        // productSite must not be null here. The literal "product" maps to ".com"; any other site
        // passes through unchanged.
        if(activity.productSite.equals("product")){
            TypedArrayHelper.searchProduct(activity, ".com", activity.scanResult);
        }else {
            TypedArrayHelper.searchProduct(activity, activity.productSite, activity.scanResult);
        }
    }

}
