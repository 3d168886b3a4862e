// Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is an ad service and is not served
// here). It carries nothing: no ad is ever requested from a network.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            // Gives an empty request; the SDK's Builder also takes keywords and other extras.
            return new AdRequest();
        }
    }
}
