// Stand-in for the ad gate that belongs to the Google Mobile Ads setup (not served here). It gives
// the unpaid answer: ads are allowed. No ad ever loads (see InterstitialAd), so callers still take
// their no-ad path.
package status;

import android.content.Context;

public class AdStatus {

    public static boolean canShowAd(Context context) {
        return true;
    }
}
