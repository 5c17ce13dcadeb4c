// Stand-in for the ad SDK (com.facebook.ads), which is not served here: a banner view that
// stays empty. No ad server is reached, so loadAd() never loads anything and the view takes no
// room in its container.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
