/*
 * Checks the splash screen, which shows book_loading, then after more than three seconds starts
 * MainActivity and finishes itself. The home screen is then built from that same intent and saved
 * as the screenshot named "home".
 */
package torbenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torbenor.logomaker.pro.MainActivity;
import torbenor.logomaker.pro.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(torbenor.logomakerpro.R.id.book_loading).getVisibility());
        // Real time is slept, 3.5 s, half a second past the three seconds the test allows for the
        // splash delay.
        Thread.sleep(3500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        UiDriver.screenshot(Robolectric.buildActivity(MainActivity.class, next).setup().get(), "home");
    }
}
