/*
 * Tests Email_Activity against a CardServer started fresh for each test. A valid address signs in,
 * saves the email and the server's referral code, opens MainActivity, and makes the next launch
 * skip the form. Empty or malformed addresses get toasts and leave prefs, the server and
 * navigation untouched. The last test checks the address rules of isValidEmail directly.
 */
package com.tellevio.freegiftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.tellevio.freegiftcard.server.CardServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {

    private CardServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test gets a new server, which is stopped after it so no users carry over.
        server = CardServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Types the address and taps login, then returns without waiting for any reply.
     */
    private Email_Activity signIn(String email) {
        Email_Activity activity = Robolectric.buildActivity(Email_Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void validEmailSignsInSavesCodeAndNextLaunchGoesHome() throws Exception {
        Email_Activity activity = signIn("ann@mail.example");
        // Sign-in ends asynchronously, so the test waits for the activity to finish.
        Screens.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ann@mail.example", AppPrefs.getString(app, AppPrefs.userEmailKey, null));
        // Asking email.php again for the same address returns the code the server gave it, which
        // must equal the saved referral code.
        String code = new JSONObject(Screens.get("https://x.example/giftcards_cms8/email.php?email=ann@mail.example")).getString("code");
        assertEquals(code, AppPrefs.getString(app, AppPrefs.referralCodeKey, null));

        // With the email saved, a second launch opens MainActivity and finishes without any tap.
        Email_Activity next = Robolectric.buildActivity(Email_Activity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void emptyAndInvalidEmailsAreRefusedAndNothingIsSent() throws Exception {
        Email_Activity activity = signIn("");
        assertEquals("Please Enter Your Email Id", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.email)).setText("bob@mail");
        activity.findViewById(R.id.login).performClick();
        assertEquals("Please Enter Your Currect Email id", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any background request or posted work time to run, so the checks
        // below would catch a late sign-in.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(AppPrefs.getString(app, AppPrefs.userEmailKey, null));
        // The server answers coin.php for bob@mail with an error, which shows the address was
        // never registered.
        assertTrue(Screens.get("https://x.example/giftcards_cms8/coin.php?email=bob@mail&coin=0").contains("error"));
    }

    @Test
    public void isValidEmailNeedsNameAtDottedDomainWithoutSpaces() {
        assertTrue(Email_Activity.isValidEmail("a.b_c@mail.co.uk"));
        assertTrue(Email_Activity.isValidEmail("ann+news@my-mail.example"));
        // Each bad case breaks one rule: no dot in the domain, a space, a one-letter ending, no
        // name, a digit in the ending, no @.
        for (String bad : new String[] {"bob@mail", "bob smith@mail.com", "bob@mail.c", "@mail.com", "bob@mail.com1", "bob"}) {
            assertFalse(bad, Email_Activity.isValidEmail(bad));
        }
    }
}
