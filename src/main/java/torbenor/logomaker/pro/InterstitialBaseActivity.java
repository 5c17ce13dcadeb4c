/*
 * Base for fragment activities that show ad errors and warnings as long toasts holding just the
 * code number, and that keep one interstitial helper. A subclass calls initInterstitial first; it
 * creates the helper and loads it with the facebook_inter string unless ads are disabled. Only
 * after that can showInterstitial be called.
 */
package torbenor.logomaker.pro;

import torbenor.logomaker.DrawActivity;
import torbenor.logomaker.ads.InterstitialAdHelper;
import torbenor.logomakerpro.R;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import ads.AdsManager;

public abstract class InterstitialBaseActivity extends FragmentActivity implements AdsManager.AdListener {

    private InterstitialAdHelper interstitialAd;

    @Override
    public void onConnectionFailed(int errorCode) {
        Toast.makeText(getApplicationContext(), "" + errorCode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWarning(int warningCode) {
        Toast.makeText(getApplicationContext(), "" + warningCode, Toast.LENGTH_LONG).show();
    }

    public void showAd(String adId) {

        AdsManager.showAd(adId, this);
    }

    protected void initInterstitial(DrawActivity drawActivity) {
        interstitialAd = new InterstitialAdHelper();
        loadInterstitial(drawActivity);
    }

    private void loadInterstitial(Activity activity) {
        if (!AdsManager.adsDisabled) {
            interstitialAd.load(activity, activity.getResources().getString(R.string.facebook_inter));
        }
    }

    /**
     * Requires initInterstitial to have run first: until then the field is null and this call
     * throws NullPointerException.
     */
    public void showInterstitial() {
        interstitialAd.show();
    }
}
