// Stand-in for the app's billing manager (ads.AdsManager), whose store is not reached here:
// it answers unpaid. A purchase request buys nothing and tells the listener the store is
// unavailable; no flag is ever set by this class (only a test may set one).
package ads;

import android.app.Activity;

public class AdsManager {

    /** The error code given to onConnectionFailed: there is no store to buy from. */
    public static final int BILLING_UNAVAILABLE = 3;

    public static boolean adsDisabled = false;
    public static boolean adsRemoved = false;
    public static boolean isPremium = false;
    public static boolean proUnlocked = false;

    public AdsManager(Activity activity) {
    }

    /** There is no store to connect to, so nothing is set up. */
    public void initialize() {
    }

    public void setListener(AdListener listener) {
    }

    /** Buys nothing: the listener hears onConnectionFailed(BILLING_UNAVAILABLE). */
    public static void showAd(String sku, AdListener listener) {
        listener.onConnectionFailed(BILLING_UNAVAILABLE);
    }

    public interface AdListener {
        void onPurchaseCompleted(int code, String message);

        void onConnectionFailed(int errorCode);

        void onWarning(int warningCode);
    }
}
