/*
 * Tests Splash timing on the main looper. Launched from the launcher, Splash must start nothing
 * before five seconds, then start Gridviewlayout and finish. A Splash that is finished and
 * destroyed first must start nothing, even after ten seconds.
 */
package com.ralbedex.apps.around.me.places.gps.SplashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.ralbedex.apps.around.me.places.gps.GridandList.Gridviewlayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherShowsAdAfterFiveSecondsThenOpensCategories() {
        // Read before the build so the five seconds count from creation, whatever time setup
        // itself uses.
        long created = SystemClock.uptimeMillis();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());

        // If setup took 30 ms, this idles 4969 ms, which ends 1 ms short of five seconds after
        // creation.
        mainLooper.idleFor(Duration.ofMillis(created + 4999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // This millisecond reaches the five-second mark.
        mainLooper.idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Gridviewlayout.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingBeforeFiveSecondsOpensNothingLater() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        controller.get().finish();
        controller.pause().stop().destroy();

        // Ten seconds is well past the five-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
