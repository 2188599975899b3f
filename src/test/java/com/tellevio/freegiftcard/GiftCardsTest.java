/*
 * Tests Gift_Card_Screen and Selected_gift_card_screen against CardServer. setUp registers a user
 * with 1200 coins both on the server and in prefs, with "Amazon " as the chosen card. The
 * catalogue shows three cards in two columns, and tapping one saves its icon, name and id and
 * opens the amounts screen. Tapping an amount opens a cost dialog, and Continue there opens a
 * different screen depending on whether the balance covers the cost. The tests also cover an
 * unreachable server and a server that refuses the user.
 */
package com.tellevio.freegiftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevio.freegiftcard.server.CardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GiftCardsTest {
    private static final String EMAIL = "gift@x.example";
    private final Context app = RuntimeEnvironment.getApplication();
    private CardServer server;

    @Before
    public void setUp() throws Exception {
        server = CardServer.start();
        Screens.get("https://x.example/giftcards_cms8/email.php?email=" + EMAIL);
        // The server and prefs both hold 1200 coins, so the screens and the server start in
        // agreement.
        Screens.get("https://x.example/giftcards_cms8/coin.php?email=" + EMAIL + "&coin=1200");
        AppPrefs.saveString(app, AppPrefs.userEmailKey, EMAIL);
        AppPrefs.saveString(app, AppPrefs.userCoinKey, "1200");
        // The trailing space matches the card names as the catalogue shows them.
        AppPrefs.saveString(app, AppPrefs.giftCardNameKey, "Amazon ");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void catalogueShowsCardsInTwoColumnsAndTapOpensAmounts() {
        Gift_Card_Screen screen = Robolectric.buildActivity(Gift_Card_Screen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Cards arrive asynchronously, so the test waits for all three rows.
        Screens.waitFor(() -> list.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("Amazon ", ((TextView) list.getChildAt(0).findViewById(R.id.category_name)).getText().toString());
        assertEquals("iTunes ", ((TextView) list.getChildAt(2).findViewById(R.id.category_name)).getText().toString());
        ImageView icon = list.getChildAt(1).findViewById(R.id.category_icon);
        // The icon loads after the row appears, so the test waits for it before tapping.
        Screens.waitFor(() -> icon.getDrawable() != null);
        // Tapping the second card saves its icon URL, its name and the id "2".
        Taps.tap(list, 1);
        assertEquals("https://cardservice.example/giftcards_cms8/cms_api/img/googleplay.png", AppPrefs.getString(app, AppPrefs.giftIconKey, null));
        assertEquals("Google Play ", AppPrefs.getString(app, AppPrefs.giftCardNameKey, null));
        assertEquals("2", AppPrefs.getString(app, AppPrefs.idKey, null));
        assertStarted(screen, Selected_gift_card_screen.class);
    }

    /** With the server out of reach the Loading dialog goes and Volley's error shows. */
    @Test
    public void catalogueLoadingEndsWhenTheServerCannotBeReached() {
        Screens.unreachable(server);
        Robolectric.buildActivity(Gift_Card_Screen.class).setup();
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        // After the error toast the Loading dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void amountsOfTheChosenCardOpenTheCostDialog() {
        RecyclerView list = amounts().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("$ 10", "$ 25", "$ 50"), Selected_gift_card_screen.dollarList);
        assertEquals("$ 10", ((TextView) list.getChildAt(0).findViewById(R.id.dollar_text)).getText().toString());
        // $10 costs 1000 coins, shown with a trailing space.
        assertEquals("1000 ", ((TextView) list.getChildAt(0).findViewById(R.id.coin_text)).getText().toString());
        Taps.tap(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1000  Coins", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        // Inside this dialog, the rate_us id is the button that closes it.
        dialog.findViewById(R.id.rate_us).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void continueTakesTheCostOffOnlyWhenTheBalanceCoversIt() throws Exception {
        Selected_gift_card_screen screen = amounts();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Amount 1 opens Instance_code, and the unchanged balance of 1200 shows that nothing was
        // taken for it.
        pickAndContinue(list, 1);
        assertStarted(screen, Instance_code.class);
        // The pause lets any request fired by the tap finish before the server balance is read.
        settle();
        assertEquals(1200, Screens.balance(EMAIL));
        // Amount 0 costs 1000, so the server balance drops from 1200 to 200, Random_code_Screen
        // opens, and the coin text updates to 200.
        pickAndContinue(list, 0);
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertStarted(screen, Random_code_Screen.class);
        assertEquals(200, Screens.balance(EMAIL));
        TextView coin = screen.findViewById(R.id.coin);
        Screens.waitFor(() -> coin.getText().toString().equals("200"));
    }

    /** Continue opens nothing when the server refuses coin.php (no such user there). */
    @Test
    public void continueOpensNothingWhenTheServerRefuses() {
        // This address was never registered on the server, so coin.php refuses it.
        AppPrefs.saveString(app, AppPrefs.userEmailKey, "nobody@x.example");
        Selected_gift_card_screen screen = amounts();
        pickAndContinue(screen.findViewById(R.id.recycler_view), 0);
        settle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The local balance stays at 1200 when the server refuses.
        assertEquals(1200, Integer.parseInt(AppPrefs.getString(app, AppPrefs.userCoinKey, null)));
    }

    /**
     * Builds the amounts screen for the card saved in prefs and waits until its three amounts are
     * shown.
     */
    private Selected_gift_card_screen amounts() {
        Selected_gift_card_screen screen = Robolectric.buildActivity(Selected_gift_card_screen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getChildCount() == 3);
        return screen;
    }

    /**
     * Waits one second of wall-clock time by polling through Screens.waitFor, so replies to
     * earlier taps can arrive.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void pickAndContinue(RecyclerView list, int i) {
        Taps.tap(list, i);
        // more_coin is the Continue button in the cost dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.more_coin).performClick();
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is checked
        // once and in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
