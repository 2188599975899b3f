/*
 * Robolectric tests of the Special Offer and Complete Profile screens. Each runs against a
 * CardServer that Earn.start opens for EMAIL and tearDown stops. The Special Offer tests check
 * that Watch uses up the loaded rewarded ad and that a new one loads once the main looper runs,
 * and that Share carries the store link. The profile tests fill the four EditText fields through
 * fill, press save, and then read field errors, the reward dialog, the server balance and the
 * saved AppPrefs. They check that the reward is paid only once and that nothing is sent while a
 * field is rejected.
 */
package com.tellevio.freegiftcard;

import static com.tellevio.freegiftcard.Earn.app;
import static com.tellevio.freegiftcard.Earn.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.tellevio.freegiftcard.server.CardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    private static final String EMAIL = "offers@mail.example";
    private CardServer server;

    @Before
    public void setUp() throws Exception {
        server = Earn.start(EMAIL);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void specialOfferWatchShowsTheAdAndLoadsTheNext() {
        Special_Offer offer = Robolectric.buildActivity(Special_Offer.class).setup().get();
        // Runs queued main-thread work so the rewarded ad requested during setup is loaded before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Special_Offer.rewardedAd.isLoaded());
        offer.findViewById(R.id.watchVideoButton).performClick();
        // Showing the ad uses it up, so isLoaded stays false until the next idle runs the new
        // load.
        assertFalse(Special_Offer.rewardedAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Special_Offer.rewardedAd.isLoaded());
    }

    @Test
    public void specialOfferShareSendsTheStoreLink() {
        Special_Offer offer = Robolectric.buildActivity(Special_Offer.class).setup().get();
        offer.findViewById(R.id.shareVideo).performClick();
        assertTrue(Earn.sharedText(offer).contains("http://play.google.com/store/apps/details?id=com.tellevio.freegiftcard"));
    }

    private static EditText field(Profile_Screen profile, int id) {
        return profile.findViewById(id);
    }

    /** Saves the form; returns the error then shown on field id. */
    private static String save(Profile_Screen profile, int id) {
        profile.findViewById(R.id.save).performClick();
        // String.valueOf turns a null error into the text "null", so a field without an error
        // gives that string instead of throwing.
        return String.valueOf(field(profile, id).getError());
    }

    /**
     * Sets all four fields on every call. An empty string clears a field, which the check test
     * uses to leave later fields blank.
     */
    private static void fill(Profile_Screen profile, String first, String last, String mobile, String country) {
        field(profile, R.id.fname).setText(first);
        field(profile, R.id.lname).setText(last);
        field(profile, R.id.mobile_no).setText(mobile);
        field(profile, R.id.country).setText(country);
    }

    @Test
    public void completeProfileEarnsHundredOnce() throws Exception {
        Profile_Screen profile = Robolectric.buildActivity(Profile_Screen.class).setup().get();
        fill(profile, "Ada", "Byron", "123456789", "Wales");
        profile.findViewById(R.id.save).performClick();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // The queue is read by reflection because it is a private field of AppController. The
        // listener is added after save is pressed, so it records only events that happen after
        // that point.
        RequestQueue queue = ReflectionHelpers.getField(AppController.getInstance(), "requestQueue");
        // Each event is stored as the URL's last path segment followed by the event name, for
        // example coin.php plus REQUEST_NETWORK_DISPATCH_FINISHED, so the order of requests to
        // different endpoints can be compared.
        queue.addRequestEventListener((request, event) -> events.add(Uri.parse(request.getUrl()).getLastPathSegment() + event));
        // The expected text ends in a space and must match the dialog exactly, trailing space
        // included.
        Screens.waitFor(() -> "You Have Earn 100 ".equals(dialogText(R.id.text1)));
        assertEquals("Congratulation", dialogText(R.id.text));
        Screens.waitFor(() -> "100".equals(((TextView) profile.findViewById(R.id.coin)).getText().toString()));
        // The top bar's balance is asked for only once coin.php has answered.
        assertTrue(events.indexOf("coin.php" + RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED)
                < events.indexOf("coinget.php" + RequestQueue.RequestEvent.REQUEST_QUEUED));
        // Screens.balance asks the server directly, so the 100 is the stored balance and not only
        // the number on screen.
        assertEquals(100, Screens.balance(EMAIL));
        assertEquals("Ada", AppPrefs.getString(app(), AppPrefs.firstNameKey, ""));
        assertEquals("Byron", AppPrefs.getString(app(), AppPrefs.lastNameKey, ""));
        assertEquals("123456789", AppPrefs.getString(app(), AppPrefs.mobileNoKey, ""));
        assertEquals("Wales", AppPrefs.getString(app(), AppPrefs.countryKey, ""));

        // A second save on a completed profile shows an error toast. Idling a second afterwards
        // gives any request time to reach the server before the balance is checked again.
        profile.findViewById(R.id.save).performClick();
        assertEquals("Your Profile Already Complete !!", Earn.errorToastText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, Screens.balance(EMAIL));
    }

    /** Empty fields are named in order; a mobile number must have 9 or 10 digits; nothing is sent before. */
    @Test
    public void profileFieldChecks() throws Exception {
        Profile_Screen profile = Robolectric.buildActivity(Profile_Screen.class).setup().get();
        // With every field empty, save flags only the first name. Each later step fills one more
        // field to reach the next message.
        assertEquals("Please Enter Your First Name", save(profile, R.id.fname));
        fill(profile, "Ada", "", "", "");
        assertEquals("Please Enter Your Last Name", save(profile, R.id.lname));
        fill(profile, "Ada", "Byron", "", "");
        assertEquals("Please Enter Your Mobile Number", save(profile, R.id.mobile_no));
        // Eight digits pass the empty check, so the country message comes first. The digit-count
        // rule applies only once all four fields are filled.
        fill(profile, "Ada", "Byron", "12345678", "");
        assertEquals("Please Enter Your Country Name", save(profile, R.id.country));
        fill(profile, "Ada", "Byron", "12345678", "Wales");
        assertEquals("Your Mobile Number Is not Valid", save(profile, R.id.mobile_no));
        // Eleven digits fail just as eight do, bounding the accepted length from both sides.
        fill(profile, "Ada", "Byron", "12345678901", "Wales");
        assertEquals("Your Mobile Number Is not Valid", save(profile, R.id.mobile_no));
        // No dialog and no saved first name show that none of the rejected saves reached the
        // reward step.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", AppPrefs.getString(app(), AppPrefs.firstNameKey, ""));

        // Ten digits, the upper accepted length, passes and earns the same 100-coin reward.
        fill(profile, "Ada", "Byron", "1234567890", "Wales");
        profile.findViewById(R.id.save).performClick();
        Screens.waitFor(() -> "You Have Earn 100 ".equals(dialogText(R.id.text1)));
    }
}
