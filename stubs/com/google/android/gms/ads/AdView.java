// Stand-in for the Google Mobile Ads SDK's banner AdView (the SDK is an ad service and is not
// served here). An empty view that layouts can hold; it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * The attributes are ignored; the SDK's AdView reads adSize and adUnitId from them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
