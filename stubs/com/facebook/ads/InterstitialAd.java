// Stand-in for the ad SDK (com.facebook.ads), which is not served here: an interstitial that
// never loads, since no ad server is reached, so isAdLoaded() stays false and show() shows
// nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Returns whether an ad was shown: never. */
    public boolean show() {
        return false;
    }
}
