/*
 * Receives interstitial ad callbacks for an EntryTypeFragment and, once an ad is dismissed,
 * resumes the navigation the user asked for. OptionSelectHandler stores the tapped option in
 * fragment.selectedOption before showing the ad. onAdClosed() reads it back and picks the
 * fragment's open method by label. That method starts the entry screen and finishes the activity.
 */
package app.qrscan.entry;

import com.talbebex.qrbarcodescanner.R;

import com.google.android.gms.ads.AdListener;
import util.AppUtils;

/**
 * Handles ad events for EntryTypeFragment; onAdClosed() carries on the tap that led to the ad.
 */
public class AdEventListener extends AdListener {
    /**
     * The fragment whose selectedOption is read and whose open methods are called; set once in the
     * constructor.
     */
    public final EntryTypeFragment fragment;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load is only logged and nothing here retries, so isLoaded() stays false and
        // later taps open screens directly.
        AppUtils.log("onAdFailedToLoad", errorCode, "AdLOadFailed");
    }

    @Override
    public void onAdLoaded() {
    }

    // Opens the entry screen matching the option chosen before the ad was shown.
    @Override
    public void onAdClosed() {
        // The first matching label wins; if none match, nothing opens and the user stays on the
        // grid after closing the ad.
        if (AppUtils.labelMatches(fragment, R.string.mecard, fragment.selectedOption.label)) {
            fragment.openMeCardEntry(fragment.selectedOption);
        } else if (AppUtils.labelMatches(fragment, R.string.email, fragment.selectedOption.label)) {
            fragment.openEmailEntry(fragment.selectedOption);
        } else if (AppUtils.labelMatches(fragment, R.string.message, fragment.selectedOption.label)) {
            fragment.openMessageEntry(fragment.selectedOption);
        } else if (AppUtils.labelMatches(fragment, R.string.phone, fragment.selectedOption.label)) {
            fragment.openPhoneEntry(fragment.selectedOption);
        } else if (AppUtils.labelMatches(fragment, R.string.url, fragment.selectedOption.label)) {
            fragment.openUrlEntry(fragment.selectedOption);
        } else if (AppUtils.labelMatches(fragment, R.string.text, fragment.selectedOption.label)) {
            fragment.openTextEntry(fragment.selectedOption);
        } else if (AppUtils.labelMatches(fragment, R.string.clipboard, fragment.selectedOption.label)) {
            fragment.openClipboardEntry(fragment.selectedOption);
        } else if (AppUtils.labelMatches(fragment, R.string.wifi, fragment.selectedOption.label)) {
            fragment.openWifiEntry(fragment.selectedOption);
        } else if (AppUtils.labelMatches(fragment, R.string.contact, fragment.selectedOption.label)) {
            fragment.openContactEntry(fragment.selectedOption);
        }
    }


    public AdEventListener(EntryTypeFragment fragment) {
        this.fragment = fragment;
    }
}
