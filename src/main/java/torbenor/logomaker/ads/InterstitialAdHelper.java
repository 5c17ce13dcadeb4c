package torbenor.logomaker.ads;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

/**
 * Holds one interstitial ad. show() does nothing until an ad was loaded.
 */
public class InterstitialAdHelper {
    private InterstitialAd interstitialAd;

    public void load(Activity activity, String placementId) {
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.loadAd();
    }

    public void show() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
