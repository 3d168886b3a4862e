/*
 * Decides, for each tapped grid option, whether an interstitial ad comes first or the entry screen
 * opens at once. It records the option on the fragment and asks AdStatus.canShowAd. If an ad is
 * loaded, it shows it and leaves navigation to AdEventListener. Otherwise it picks the fragment's
 * open method by comparing the label with each string resource in turn.
 */
package app.qrscan.entry;

import com.talbebex.qrbarcodescanner.R;

import status.AdStatus;
import util.AppUtils;

public class OptionSelectHandler implements OptionAdapter.OptionListener {
    /**
     * Source of context, interstitialAd and the open methods; it also receives selectedOption.
     */
    public final EntryTypeFragment fragment;

    public OptionSelectHandler(EntryTypeFragment entryTypeFragment) {
        fragment = entryTypeFragment;
    }

    @Override
    public void onOptionSelected(EntryOption option) {
        // Stored before anything else, because AdEventListener.onAdClosed() reads it once the ad is done.
        fragment.selectedOption = option;
        // When this returns false, no ad is shown even if one is loaded.
        if (AdStatus.canShowAd(fragment.context)) {
            // A ready interstitial is shown first; its listener opens the entry screen.
            if (fragment.interstitialAd != null && fragment.interstitialAd.isLoaded()) {
                fragment.interstitialAd.show();
                // Returning here keeps the screen from opening twice: show() does not wait for the
                // ad to close, and onAdClosed() opens the screen afterwards.
                return;
            }

            // The same label dispatch appears in AdEventListener.onAdClosed() and the branch below. All
            // three must list the same labels, or a tap on the missing one does nothing.
            if (AppUtils.labelMatches(fragment, R.string.mecard, option.label)) {
                fragment.openMeCardEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.email, option.label)) {
                fragment.openEmailEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.message, option.label)) {
                fragment.openMessageEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.phone, option.label)) {
                fragment.openPhoneEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.url, option.label)) {
                fragment.openUrlEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.text, option.label)) {
                fragment.openTextEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.clipboard, option.label)) {
                fragment.openClipboardEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.wifi, option.label)) {
                // Example: a tap on the Wi-Fi cell fails the seven earlier label tests and opens
                // Enter_Wifi here.
                fragment.openWifiEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.contact, option.label)) {
                fragment.openContactEntry(option);
            }
        } else {
            // Used when ads may not be shown; the checks match the branch above, so a given label
            // reaches the same screen on either path.
            if (AppUtils.labelMatches(fragment, R.string.mecard, option.label)) {
                fragment.openMeCardEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.email, option.label)) {
                fragment.openEmailEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.message, option.label)) {
                fragment.openMessageEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.phone, option.label)) {
                fragment.openPhoneEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.url, option.label)) {
                fragment.openUrlEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.text, option.label)) {
                fragment.openTextEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.clipboard, option.label)) {
                fragment.openClipboardEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.wifi, option.label)) {
                fragment.openWifiEntry(option);
            } else if (AppUtils.labelMatches(fragment, R.string.contact, option.label)) {
                fragment.openContactEntry(option);
            }

        }

    }
}
