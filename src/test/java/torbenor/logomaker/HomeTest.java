/*
 * Robolectric tests of the home screen, built with home(). They cover the storage permission
 * request, the AdView banner, and the intents started by the start, template and gallery buttons.
 * The static AdsManager.adsDisabled flag is shared by every test in the JVM, so the test that sets
 * it depends on the @After reset.
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torbenor.logomaker.UiDriver.home;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdsManager;
import torbenor.logomaker.pro.MainActivity;
import torbenor.logomakerpro.R;

/** The home screen's buttons, storage permission request and banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void enableAds() {
        // The flag is static, so without this reset a later test would still see ads disabled.
        AdsManager.adsDisabled = false;
    }

    /**
     * Returns the next started intent recorded for home; each call takes that intent, so calls
     * must follow the click order.
     */
    private static Intent click(MainActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity home = home();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(((ViewGroup) home.findViewById(R.id.banner_ad_container)).getChildAt(0) instanceof AdView);
        Intent start = click(home, R.id.start_button);
        assertEquals(DrawActivity.class.getName(), start.getComponent().getClassName());
        // Start and templates both open DrawActivity, told apart only by the boolean extra IS_T_S:
        // absent for start, true for templates.
        assertFalse(start.hasExtra("IS_T_S"));
        Intent templates = click(home, R.id.template_button);
        assertEquals(DrawActivity.class.getName(), templates.getComponent().getClassName());
        assertTrue(templates.getBooleanExtra("IS_T_S", false));
        assertEquals(Gallery.class.getName(), click(home, R.id.gallery).getComponent().getClassName());
    }

    @Test
    public void grantedPermissionIsNotAskedAndNoBannerWithoutAds() {
        // The permission is granted before home() runs, so no request is recorded, and with ads
        // disabled the banner container stays empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdsManager.adsDisabled = true;
        MainActivity home = home();
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner_ad_container)).getChildCount());
    }
}
