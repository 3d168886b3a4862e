/*
 * Handles a tap on a barcode-format option in BarcodeTypeFragment, using the fragment as shared
 * state. selectedFormat is written here and read later by FormatAdListener, whichever path runs.
 * If a loaded interstitial is shown, its own listener continues after it closes; otherwise
 * onAdClosed runs at once. Both paths end in the same per-format launch.
 */
package app.barcodetype;

import app.qrscan.entry.EntryOption;
import app.qrscan.entry.OptionAdapter;

import status.AdStatus;

/**
 * Sends a tapped barcode format either through a ready ad or straight to Enter_BarCode.
 */
public class OptionClickListener implements OptionAdapter.OptionListener {
    public final BarcodeTypeFragment fragment;

    public OptionClickListener(BarcodeTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(EntryOption option) {
        // Stored before anything else, because FormatAdListener.onAdClosed() reads it once the ad
        // is done.
        fragment.selectedFormat = option;
        // When ads are allowed but none is loaded yet, control falls through to the direct path,
        // so the tap still opens the entry screen.
        if (AdStatus.canShowAd(fragment.context)) {
            // A ready interstitial is shown first; its listener opens the entry screen.
            if (fragment.interstitialAd != null && fragment.interstitialAd.isLoaded()) {
                fragment.interstitialAd.show();
                return;
            }
        }
        // No ad: the same per-format setup and launch that follows a closed ad.
        new FormatAdListener(fragment).onAdClosed();
    }
}
