// Stand-in for the ad SDK (com.facebook.ads), which is not served here: no ad service is
// reached, so there is nothing to set up.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
