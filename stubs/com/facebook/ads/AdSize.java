// Stand-in for the ad SDK (com.facebook.ads), which is not served here: the two banner sizes
// the app asks for (50 and 90 dp high). No banner is ever filled, so they carry nothing more.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
