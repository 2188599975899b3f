/*
 * Robolectric tests of Splash_screen's start-up that advance the paused main looper by fixed
 * durations to check both outcomes. With a network, it opens Email_Activity after three seconds
 * and finishes. With no active network, it shows an Internet Problem dialog, opens nothing and
 * does not finish.
 */
package com.tellevio.freegiftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void opensSignInAfterThreeSecondsWithANetwork() {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // 2900 ms is just short of three seconds and the next 200 ms passes it, so the start must
        // fall between 2.9 s and 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Email_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsInternetProblemAndOpensNothingWithoutANetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info removes the connection before the splash is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // Five seconds is past the three-second delay, so any start would already be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Internet Problem", shadowOf(dialog).getTitle().toString());
        assertEquals("No internet connection", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());
    }
}
