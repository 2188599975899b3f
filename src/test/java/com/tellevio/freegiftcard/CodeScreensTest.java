/*
 * Robolectric tests of the code screens. Random_code_Screen shows codes made of four dash-joined
 * groups of four letters or digits, and about ten seconds after launch it opens generate_code with
 * the last code and finishes. A back press before then opens nothing. Instance_code shows the
 * store link and can share it or open it for rating, and both of its back paths return to
 * Gift_Card_Screen with CLEAR_TOP set.
 */
package com.tellevio.freegiftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest {
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.tellevio.freegiftcard";
    private Random_code_Screen generator;

    @After
    public void stopGenerator() {
        // The main test sets counter to 300 to stop new codes; doing the same here keeps a
        // generator from running on after any test.
        if (generator != null) generator.counter = 300;
    }

    @Test
    public void generatesCodesForTenSecondsThenShowsTheLastOne() throws Exception {
        // The start time is taken before launch, so the 9900 ms point below is measured from
        // launch.
        long start = SystemClock.uptimeMillis();
        generator = Robolectric.buildActivity(Random_code_Screen.class).setup().get();
        assertTrue(((SegmentedProgressBar) generator.findViewById(R.id.progressbar)).isRunningBar());
        TextView shown = generator.findViewById(R.id.random_string);
        Set<String> codes = new HashSet<>();
        // Polls until more than five distinct texts have been seen; each must be empty or match
        // the four-group pattern.
        Screens.waitFor(() -> {
            String code = shown.getText().toString();
            assertTrue(code, code.isEmpty() || code.matches("[0-9A-Za-z]{4}(-[0-9A-Za-z]{4}){3}"));
            codes.add(code);
            return codes.size() > 5;
        });
        generator.counter = 300;
        Thread.sleep(200);
        // Advancing to 9900 ms after launch is just short of ten seconds, so no screen has been
        // started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 9900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(generator).getNextStartedActivity());
        String last = shown.getText().toString();
        // 200 ms more passes the ten-second mark, so generate_code starts with the last shown code
        // and the generator finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(generator).getNextStartedActivity();
        assertEquals(generate_code.class.getName(), next.getComponent().getClassName());
        assertEquals(last, next.getStringExtra("code"));
        assertTrue(generator.isFinishing());
        generate_code screen = Robolectric.buildActivity(generate_code.class, next).setup().get();
        assertEquals(last, ((TextView) screen.findViewById(R.id.code)).getText().toString());
    }

    @Test
    public void backBeforeTenSecondsOpensNoCode() {
        generator = Robolectric.buildActivity(Random_code_Screen.class).setup().get();
        // Back finishes the screen, and idling 11 seconds proves no delayed launch of
        // generate_code follows.
        generator.onBackPressed();
        assertTrue(generator.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(generator).getNextStartedActivity());
    }

    @Test
    public void instanceCodeShowsTheStoreLinkAndSharesOrRates() {
        Instance_code screen = Robolectric.buildActivity(Instance_code.class).setup().get();
        assertEquals("Instance Gift Cards", ((TextView) screen.findViewById(R.id.text2)).getText().toString());
        // The link text starts with a space.
        assertEquals(" " + STORE, ((TextView) screen.findViewById(R.id.other5)).getText().toString());
        screen.findViewById(R.id.share).performClick();
        // The shared text ends with the store link.
        assertTrue(Earn.sharedText(screen).endsWith(STORE));
        screen.findViewById(R.id.rate_us).performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void instanceCodeBackReturnsToGiftCards() {
        Instance_code screen = Robolectric.buildActivity(Instance_code.class).setup().get();
        // The on-screen back button starts Gift_Card_Screen but leaves this screen open, while the
        // system back does the same and also finishes it.
        screen.findViewById(R.id.back).performClick();
        assertReturnsToGiftCards(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertReturnsToGiftCards(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    private static void assertReturnsToGiftCards(Intent intent) {
        assertEquals(Gift_Card_Screen.class.getName(), intent.getComponent().getClassName());
        // Masking checks only that CLEAR_TOP is set, so other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
