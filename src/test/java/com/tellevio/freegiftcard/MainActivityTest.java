/*
 * Robolectric tests of the home screen, each run against a CardServer started in setUp and stopped
 * in tearDown. setUp calls the server for EMAIL and saves that email under AppPrefs.userEmailKey
 * before any activity is built. home() then builds MainActivity and waits until its static
 * codeList holds 8 entries, so every test starts with that list filled. The tests check the
 * balance shown, the six tiles, where each tile and menu row leads, and how the static adsEnabled
 * switch controls the banner.
 */
package com.tellevio.freegiftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevio.freegiftcard.server.CardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String EMAIL = "ann@mail.example";
    private static final String API = "https://x.example/giftcards_cms8/";
    private CardServer server;
    /**
     * Robolectric's application context, used to read and write the same AppPrefs store the
     * activities use.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CardServer.start();
        // adsEnabled is static, so it is reset both here and in tearDown.
        // adsSwitchShowsOrHidesTheBanner sets it to false, and a leftover value would hide the
        // banner in later tests.
        MainActivity.adsEnabled = true;
        // Sent straight to the server for the same email that is saved to prefs next, before
        // MainActivity exists and sends its own requests.
        Screens.get(API + "email.php?email=" + EMAIL);
        AppPrefs.saveString(app, AppPrefs.userEmailKey, EMAIL);
    }

    @After
    public void tearDown() {
        server.stop();
        MainActivity.adsEnabled = true;
    }

    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // codeList is static and filled after the activity is set up. waitFor runs the paused main
        // looper in 50 ms steps, up to 200 times, until the list holds 8 entries; otherwise the
        // assertion fails.
        Screens.waitFor(() -> MainActivity.codeList.size() == 8);
        return home;
    }

    private String started(MainActivity home) {
        // Each call pops one Intent recorded by the shadow. With none recorded,
        // getNextStartedActivity gives null and getComponent throws a NullPointerException.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsBalanceFromServerAndFillsCodeList() throws Exception {
        // Sets the account's balance to 300 on the server before the screen loads, so the value
        // shown and stored can only come from the server's answer.
        Screens.get(API + "coin.php?email=" + EMAIL + "&coin=300");
        TextView coin = home().findViewById(R.id.coin);
        // The list is already full when home() returns, so its first entry is checked at once. The
        // balance text may still be arriving, which is why the next step waits for it.
        assertEquals("50", MainActivity.codeList.get(0));
        Screens.waitFor(() -> "300".equals(coin.getText().toString()));
        assertEquals("300", AppPrefs.getString(app, AppPrefs.userCoinKey, null));
    }

    @Test
    public void showsSixTilesWithTitlesAndIcons() {
        RecyclerView tiles = home().findViewById(R.id.recycler_view);
        String[] titles = {"Referral Code", "Special Offer", "Lucky Spin", "Super Video", "Complete Profile", "Invite Friends"};
        // getChildCount counts only laid-out views, so this also checks that all six tiles are
        // laid out at once. findViewByPosition below would return null for a tile that is not.
        assertEquals(6, tiles.getChildCount());
        for (int i = 0; i < 6; i++) {
            View tile = tiles.getLayoutManager().findViewByPosition(i);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.category_name)).getText().toString());
            ImageView icon = tile.findViewById(R.id.category_icon);
            // Each icon's drawable is awaited on the main looper rather than read at once.
            Screens.waitFor(() -> icon.getDrawable() != null);
        }
    }

    @Test
    public void eachTileOpensItsScreenAndSavesItsPosition() {
        MainActivity home = home();
        RecyclerView tiles = home.findViewById(R.id.recycler_view);
        // Indexed by tile position. Tiles 0 and 5 both open Referral_Code, which picks its mode
        // from the position saved in AppPrefs.positionKey.
        Class<?>[] screens = {Referral_Code.class, Special_Offer.class, Lucky_Spinner.class, Video_Screen.class, Profile_Screen.class, Referral_Code.class};
        for (int i = 0; i < 6; i++) {
            // Taps.tap sends a DOWN/UP touch pair, so the RecyclerView's own touch handling opens
            // the screen, not a direct click call.
            Taps.tap(tiles, i);
            assertEquals(screens[i].getName(), started(home));
            // Every tap overwrites positionKey with its own position, so checking after each tap
            // shows the value is saved on every tap.
            assertEquals(i, (int) AppPrefs.getInt(app, AppPrefs.positionKey, -1));
        }
        // The rewarded ad shown at tile 2 is not loaded again yet: Lucky Spin opens without it.
        Taps.tap(tiles, 2);
        assertEquals(Lucky_Spinner.class.getName(), started(home));
    }

    @Test
    public void bonusGiftCardRateAndShareOpenTheirScreensAndIntents() {
        MainActivity home = home();
        String store = "http://play.google.com/store/apps/details?id=com.tellevio.freegiftcard";
        home.findViewById(R.id.linear_dailybonus).performClick();
        assertEquals(Daily_Check_in.class.getName(), started(home));
        home.findViewById(R.id.linear_giftcard).performClick();
        assertEquals(Gift_Card_Screen.class.getName(), started(home));
        home.findViewById(R.id.linear_rate).performClick();
        // Rate starts an ACTION_VIEW Intent for the store link rather than an app screen, so the
        // Intent's action and data are checked directly.
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        home.findViewById(R.id.linear_share).performClick();
        // Share is checked only by whether the text from Earn.sharedText for this activity
        // contains the store link.
        assertTrue(Earn.sharedText(home).contains(store));
    }

    @Test
    public void adsSwitchShowsOrHidesTheBanner() {
        LinearLayout banner = home().findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof BannerAdView);
        // The switch is changed between two builds, and a new home() is built to see its effect.
        MainActivity.adsEnabled = false;
        banner = home().findViewById(R.id.banner_container);
        // With ads off, the container is both hidden and left empty, so no BannerAdView is added.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }
}
