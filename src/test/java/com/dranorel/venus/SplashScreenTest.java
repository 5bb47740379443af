/*
 * Checks under Robolectric that the splash timer waits while a social link is open. Clicking
 * telegr starts a view intent. Pausing and stopping the activity then keeps 3000 ms of main-looper
 * time from opening anything. After restart and resume, another 3000 ms launches Userverify and
 * finishes the splash.
 */
package com.dranorel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void timerWaitsWhileASocialLinkIsOpen() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        splash.findViewById(R.id.telegr).performClick();
        assertEquals("https://t.me/examplepub", shadowOf(splash).getNextStartedActivity().getDataString());
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // The link intent was already taken off the queue above, so null here means the idle time
        // started no further activity.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Userverify.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
