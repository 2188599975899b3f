/*
 * Robolectric tests of the rewards that lock for a while: the daily check-in, the lucky spin wheel
 * and the super video screen. Each test runs against a CardServer opened through Earn.start for
 * EMAIL. idle advances the paused main looper through animations, countdowns and whole lock
 * periods. dialogText and coin read what the dialog and top bar show, and Screens.balance reads
 * the server. Lock flags and counts are kept in AppPrefs, so they carry over when an activity is
 * destroyed and built again.
 */
package com.tellevio.freegiftcard;

import static com.tellevio.freegiftcard.Earn.app;
import static com.tellevio.freegiftcard.Earn.dialogText;
import static com.tellevio.freegiftcard.Earn.tapDone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.tellevio.freegiftcard.server.CardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class TimedRewardsTest {
    private static final String EMAIL = "timed@mail.example";
    private CardServer server;

    @Before
    public void setUp() throws Exception {
        server = Earn.start(EMAIL);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static String coin(Activity a) {
        return ((TextView) a.findViewById(R.id.coin)).getText().toString();
    }

    /**
     * Builds the check-in screen, claims once, dismisses the reward dialog and waits for the top
     * bar to show 50. The controller is returned so callers can end the activity's lifecycle.
     */
    private static ActivityController<Daily_Check_in> collectDailyBonus() {
        ActivityController<Daily_Check_in> c = Robolectric.buildActivity(Daily_Check_in.class).setup();
        c.get().findViewById(R.id.claim).performClick();
        assertEquals("Congratulation", dialogText(R.id.text));
        assertEquals("You Have Earn 50 ", dialogText(R.id.text1));
        tapDone();
        Screens.waitFor(() -> "50".equals(coin(c.get())));
        return c;
    }

    @Test
    public void dailyBonusAddsFiftyThenCountsDownADay() throws Exception {
        ActivityController<Daily_Check_in> c = collectDailyBonus();
        assertEquals(50, Screens.balance(EMAIL));
        // Right after the reward, the screen switches to its locked dialog.
        assertEquals("Sorry!!!", dialogText(R.id.text));
        idle(Duration.ofSeconds(2));
        // Two seconds into a 24-hour countdown the timer reads about 23:59:58, so the pattern
        // accepts any last digit after 23:59:5.
        assertTrue(dialogText(R.id.timer).matches("23:59:5\\d"));
        tapDone();
        c.pause().stop().destroy();

        // A new instance shows the same lock from stored state. Its wider pattern allows for more
        // seconds having passed.
        Robolectric.buildActivity(Daily_Check_in.class).setup();
        assertEquals("Sorry!!!", dialogText(R.id.text));
        assertTrue(dialogText(R.id.timer).matches("23:59:[0-5]\\d"));
    }

    /** Reopened while locked, Claim sends nothing; when the countdown ends the bonus is offered again. */
    @Test
    public void dailyLockHoldsForADay() throws Exception {
        collectDailyBonus().pause().stop().destroy();
        // Claim on the locked screen only shows the Sorry dialog, so the server balance stays at
        // the first 50.
        Robolectric.buildActivity(Daily_Check_in.class).setup().get().findViewById(R.id.claim).performClick();
        assertEquals("Sorry!!!", dialogText(R.id.text));
        idle(Duration.ofSeconds(2));
        assertEquals(50, Screens.balance(EMAIL));

        // A full day of idle runs the countdown out. The bonus dialog returns and dailyTimerKey is
        // cleared.
        idle(Duration.ofDays(1));
        assertEquals("You Have Earn 50 ", dialogText(R.id.text1));
        assertFalse(AppPrefs.getBoolean(app(), AppPrefs.dailyTimerKey, true));
    }

    private static Lucky_Spinner spin(Lucky_Spinner spinner) {
        return spin(spinner, 30);
    }

    private static Lucky_Spinner spin(Lucky_Spinner spinner, int stop) {
        // The wheel's Random is replaced so every nextInt returns stop, which fixes the final
        // angle in advance.
        spinner.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return stop;
            }
        };
        spinner.findViewById(R.id.spin_now).performClick();
        assertTrue(spinner.findViewById(R.id.spinner).getAnimation() instanceof RotateAnimation);
        // 3700 ms lets the spin finish so the prize dialog is shown.
        idle(Duration.ofMillis(3700));
        return spinner;
    }

    /** The wheel stops at 750 degrees: 360 - 30 = 330 is the segment of 25, between 29 and 10. */
    @Test
    public void luckySpinShowsTheWheelsPrizeAndCollectsIt() throws Exception {
        Lucky_Spinner spinner = spin(Robolectric.buildActivity(Lucky_Spinner.class).setup().get());
        // nextInt gives 30, and the wheel stops at 720 + 30 = 750 degrees, two full turns plus 30.
        assertEquals(750, spinner.rotation);
        assertEquals("You Have Earn +25  Coins", dialogText(R.id.text1));
        tapDone();
        Screens.waitFor(() -> "25".equals(coin(spinner)));
        assertEquals(25, Screens.balance(EMAIL));
    }

    /** The wheel stops at 720 degrees, on 00 beside 0: like 0 it pays 0 coins, and the server takes it. */
    @Test
    public void doubleZeroSlotPaysZeroCoins() {
        // Stop 0 gives 720 degrees, exactly two turns.
        spin(Robolectric.buildActivity(Lucky_Spinner.class).setup().get(), 0);
        assertEquals("You Have Earn +0 Coins", dialogText(R.id.text1));
        tapDone();
        // Waits until userCoinKey holds 0, showing that the zero prize went through and the stored
        // balance was updated.
        Screens.waitFor(() -> "0".equals(AppPrefs.getString(app(), AppPrefs.userCoinKey, null)));
    }

    /** Back clears the screens above home, however often it starts home. */
    @Test
    public void luckySpinBackReturnsToTheOneHomeScreen() {
        Lucky_Spinner spinner = Robolectric.buildActivity(Lucky_Spinner.class).setup().get();
        spinner.findViewById(R.id.back).performClick();
        assertTrue(spinner.isFinishing());
        // Reads every started Intent, since back may start home more than once. Each one must
        // target MainActivity with CLEAR_TOP set.
        for (Intent home; (home = shadowOf(spinner).getNextStartedActivity()) != null; ) {
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    /** After the fifth spin the wheel stays locked for an hour, then the count starts over. */
    @Test
    public void fifthSpinLocksForAnHour() throws Exception {
        // A stored count of 4 makes this spin the fifth, without spinning four times first.
        AppPrefs.saveInt(app(), AppPrefs.spinnerCountKey, 4);
        Lucky_Spinner spinner = spin(Robolectric.buildActivity(Lucky_Spinner.class).setup().get());
        tapDone();
        assertEquals("Sorry!!!", dialogText(R.id.text));
        idle(Duration.ofSeconds(2));
        // The one-hour countdown read two seconds in.
        assertTrue(dialogText(R.id.timer).matches("00:59:5\\d"));
        assertTrue(AppPrefs.getBoolean(app(), AppPrefs.luckyTimerKey, false));
        Screens.waitFor(() -> "25".equals(coin(spinner)));

        Animation wheel = spinner.findViewById(R.id.spinner).getAnimation();
        spinner.findViewById(R.id.spin_now).performClick();
        assertEquals("Sorry!!!", dialogText(R.id.text));
        // The same Animation object afterwards shows that Spin Now on a locked wheel starts no new
        // spin.
        assertSame(wheel, spinner.findViewById(R.id.spinner).getAnimation());

        idle(Duration.ofHours(1));
        assertFalse(AppPrefs.getBoolean(app(), AppPrefs.luckyTimerKey, true));
        // After the hour, the lock flag is cleared and spinnerCountKey is reset to 0. The default
        // of 5 makes a missing value fail the check.
        assertEquals(0, (int) AppPrefs.getInt(app(), AppPrefs.spinnerCountKey, 5));
        assertEquals(25, Screens.balance(EMAIL));
    }

    private static void claimVideo(Video_Screen screen, int balance) {
        // Idles 100 ms before each claim. balance is the total expected on screen after this
        // claim, 50 more each time.
        idle(Duration.ofMillis(100));
        screen.findViewById(R.id.claim).performClick();
        assertEquals("You Have Earn +50 Coins", dialogText(R.id.text1));
        tapDone();
        Screens.waitFor(() -> String.valueOf(balance).equals(coin(screen)));
    }

    @Test
    public void superVideoAddsFiftyAfterTheAd() throws Exception {
        claimVideo(Robolectric.buildActivity(Video_Screen.class).setup().get(), 50);
        assertEquals(50, Screens.balance(EMAIL));
    }

    /** Four videos over two visits, then the fifth Claim locks the screen for an hour. */
    @Test
    public void fourVideosThenLockedForAnHour() throws Exception {
        ActivityController<Video_Screen> first = Robolectric.buildActivity(Video_Screen.class).setup();
        claimVideo(first.get(), 50);
        claimVideo(first.get(), 100);
        // The first screen is destroyed and a second one built, so the count of videos must be
        // kept in AppPrefs across visits for the fifth claim to lock.
        first.pause().stop().destroy();
        Video_Screen screen = Robolectric.buildActivity(Video_Screen.class).setup().get();
        claimVideo(screen, 150);
        claimVideo(screen, 200);
        idle(Duration.ofMillis(100));
        // The fifth Claim shows the locked dialog instead of a reward, and the server balance
        // stays at 200.
        screen.findViewById(R.id.claim).performClick();
        assertEquals("Sorry!!!", dialogText(R.id.text));
        idle(Duration.ofSeconds(2));
        assertTrue(dialogText(R.id.timer).matches("00:59:5\\d"));
        assertTrue(AppPrefs.getBoolean(app(), AppPrefs.videoScreenKey, false));
        assertEquals(200, Screens.balance(EMAIL));

        idle(Duration.ofHours(1));
        assertFalse(AppPrefs.getBoolean(app(), AppPrefs.videoScreenKey, true));
    }
}
