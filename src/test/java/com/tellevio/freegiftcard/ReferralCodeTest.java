/*
 * Robolectric tests of Referral_Code, which shows either a redeem form or an invite-friends view,
 * depending on the position saved in AppPrefs.positionKey before the activity is built. setUp
 * starts a CardServer through Earn.start for EMAIL and signs up OWNER through Earn.signUp to
 * obtain a code from another account. The tests cover pasting from the clipboard, a redeem that
 * credits both accounts, codes refused on the screen or by the server, an unreachable server, and
 * copying and sharing one's own code.
 */
package com.tellevio.freegiftcard;

import static com.tellevio.freegiftcard.Earn.app;
import static com.tellevio.freegiftcard.Earn.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevio.freegiftcard.server.CardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReferralCodeTest {
    private static final String EMAIL = "friend@mail.example";
    private static final String OWNER = "owner@mail.example";
    private CardServer server;
    /**
     * OWNER's code, the friend's code that EMAIL redeems.
     */
    private String ownerCode;

    @Before
    public void setUp() throws Exception {
        server = Earn.start(EMAIL);
        ownerCode = Earn.signUp(OWNER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * The position is saved before the activity is built, because the screen reads positionKey as
     * it is created: 0 opens the redeem form and 5 opens invite friends.
     */
    private static Referral_Code open(int position) {
        AppPrefs.saveInt(app(), AppPrefs.positionKey, position);
        return Robolectric.buildActivity(Referral_Code.class).setup().get();
    }

    private static String redeem(Referral_Code screen, String code) {
        ((EditText) screen.findViewById(R.id.referral_code)).setText(code);
        screen.findViewById(R.id.claim).performClick();
        // Idles 100 ms so a toast posted by the click appears, then returns the latest toast text,
        // which may be from an earlier call if no new toast was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void redeemingAFriendsCodeGivesTwoHundredOnce() throws Exception {
        Referral_Code screen = open(0);
        // A raw-URI clip has no plain text, yet tapping the field still pastes its text form, the
        // full URI.
        clipboard().setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://x.example/code")));
        screen.findViewById(R.id.referral_code).performClick();
        assertEquals("https://x.example/code", ((EditText) screen.findViewById(R.id.referral_code)).getText().toString());
        clipboard().setPrimaryClip(ClipData.newPlainText("code", ownerCode));
        screen.findViewById(R.id.referral_code).performClick();
        assertEquals(ownerCode, ((EditText) screen.findViewById(R.id.referral_code)).getText().toString());
        screen.findViewById(R.id.claim).performClick();
        Screens.waitFor(() -> "You Have Earn 200 Coins".equals(dialogText(R.id.text1)));
        Screens.waitFor(() -> "200".equals(((TextView) screen.findViewById(R.id.coin)).getText().toString()));
        assertEquals(200, Screens.balance(EMAIL));
        // One claim leaves the redeemer at 200 and the code's owner at 400, so both accounts are
        // credited.
        assertEquals(400, Screens.balance(OWNER));

        screen.findViewById(R.id.claim).performClick();
        // A second claim on the same screen is stopped by the app with a toast.
        assertEquals("You Have Already Get Coin!!", Earn.errorToastText());
        // Reopening the redeem screen after a claim finishes it at once, with a different toast
        // message.
        assertTrue(open(0).isFinishing());
        assertEquals("You Have Already Collect Coin!!", Earn.errorToastText());
        // A second of idle gives any request the blocked claims might send time to arrive before
        // both balances are checked as unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(200, Screens.balance(EMAIL));
        assertEquals(400, Screens.balance(OWNER));
    }

    /** Empty and too long codes are refused on the screen; the server refuses one's own code. */
    @Test
    public void badCodesAreRefused() throws Exception {
        Referral_Code screen = open(0);
        assertEquals("Please enter your referral code", redeem(screen, ""));
        // Appending one character to a valid code goes past the accepted length, so the screen
        // refuses it and shows no loading dialog.
        assertEquals("Please enter currect referral code", redeem(screen, ownerCode + "X"));
        assertNull(ShadowDialog.getLatestDialog());

        // The redeemer's own code, read from referralCodeKey, does go to the server. The server
        // refuses it, the loading dialog closes, and neither balance changes.
        String own = AppPrefs.getString(app(), AppPrefs.referralCodeKey, "");
        ((EditText) screen.findViewById(R.id.referral_code)).setText(own);
        screen.findViewById(R.id.claim).performClick();
        Screens.waitFor(() -> "You have already get coin".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Screens.balance(EMAIL));
        assertEquals(0, Screens.balance(OWNER));
    }

    @Test
    public void unreachableServerEndsTheLoadingAndRedeemsNothing() {
        Referral_Code screen = open(0);
        // The server stops but its port stays set, so the app's requests are refused rather than
        // answered.
        Screens.unreachable(server);
        redeem(screen, ownerCode);
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Besides closing the loading dialog, the failure leaves useReferralCodeKey false, so the
        // code is not marked as used.
        assertFalse(AppPrefs.getBoolean(app(), AppPrefs.useReferralCodeKey, false));
    }

    @Test
    public void inviteFriendsShowsCopiesAndSharesTheOwnCode() {
        String own = AppPrefs.getString(app(), AppPrefs.referralCodeKey, "");
        Referral_Code screen = open(5);
        // Position 5 shows the user's own code from referralCodeKey instead of the redeem form.
        assertEquals(own, ((TextView) screen.findViewById(R.id.code)).getText().toString());
        screen.findViewById(R.id.code_layout).performClick();
        assertEquals(own, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // In this mode the claim button shares the own code rather than redeeming anything.
        screen.findViewById(R.id.claim).performClick();
        assertTrue(Earn.sharedText(screen).contains(own));
    }
}
