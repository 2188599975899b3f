/*
 * Static helpers over the app's default SharedPreferences. The key fields name the stored entries,
 * each save method writes synchronously with commit, and each get method returns the given default
 * when the key is absent. fetchUserCoins reads the stored email and asks a server for that user's
 * coin count through the shared Volley queue. On success it shows the count in a TextView and
 * stores it under userCoinKey. loadBannerAd creates a banner, starts its load and appends it to a
 * layout.
 */
package com.tellevio.freegiftcard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppPrefs {

    /**
     * Keys are public and non-final, so any code can reassign them; a saved value is found only
     * when reader and writer use the same string.
     */
    public static String useReferralCodeKey = "use_referral_code";
    public static String dailyTimerKey = "daily_timer";
    public static String luckyTimerKey = "lucky_timer";
    public static String videoCountKey = "video_count";
    public static String specialCountKey = "special_count";
    public static String selectedCardPositionKey = "selected_card_position";
    /**
     * The stored string is the real key on disk; changing its spelling would leave values already
     * saved under the old text unread.
     */
    public static String spinnerCountKey = "spiner_count";


    public static String profileSaveKey = "profile_save";
    public static String positionKey = "position";
    public static String giftIconKey = "gift_icon";
    public static String videoScreenKey = "video_screen";
    public static String specialOfferKey = "special_offeer";
    public static String giftCardNameKey = "gift_card_name";


    public static String userEmailKey = "user_email";
    public static String firstNameKey = "fname";
    public static String lastNameKey = "lname";
    public static String countryKey = "country";
    public static String mobileNoKey = "mobile_no";
    public static String idKey = "id";
    public static String referralCodeKey = "referral_code";
    public static String userCoinKey = "user_coin";


    public static void saveString(Context mContext, String key, String value)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread before returning, unlike apply; its boolean
        // result is ignored here.
        editor.commit();
    }

    public static String getString(Context mContext,String key,String defValue)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        return settings.getString(key, defValue);
    }

    public static void saveBoolean(Context mContext, String key, Boolean value)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * The result comes back as a primitive and is boxed; a null defValue throws
     * NullPointerException when unboxed for the call.
     */
    public static Boolean getBoolean(Context mContext,String key,Boolean defValue)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        return settings.getBoolean(key, defValue);
    }


    public static void saveInt(Context mContext, String key, int value)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Never returns null, because the primitive int from SharedPreferences is auto-boxed.
     */
    public static Integer getInt(Context mContext,String key,int defValue)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        return settings.getInt(key, defValue);
    }

    public static void fetchUserCoins(final Context mContext, final TextView coinTxt){

        // The email saved under userEmailKey is URL-encoded into the query; an empty string is
        // sent when none is stored.
        StringRequest coinCheckRequest = new StringRequest(
                Request.Method.GET,
                "https://coins.example/giftcards_cms8/coinget.php?email="+Uri.encode(AppPrefs.getString(mContext, userEmailKey,"")),
                new Response.Listener() {

                    @Override
                    public void onResponse(Object o) {

                        // Volley delivers responses on the main thread by default, which allows
                        // the TextView to be updated directly below.
                        String response = (String) o;
                        Log.d("Responce",response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // getString turns a numeric coin into text (for example 120 becomes
                            // "120"), and it throws JSONException when the key is missing. In that
                            // case the TextView and the stored value stay unchanged.
                            String coins = jsonObj.getString("coin");

                            coinTxt.setText(coins);

                            // The cached count is updated only after the response parses
                            // successfully.
                            AppPrefs.saveString(mContext,AppPrefs.userCoinKey, coins);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                VolleyLog.d("responce error", "Error: " + e.getMessage());
                // A failed request only shows its message as a long toast; the TextView and the
                // preferences are left as they were.
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // The request is queued on the AppController singleton, so this method returns before any
        // response or error arrives.
        AppController.getInstance().addToRequestQueue(coinCheckRequest);
    }

    public static void loadBannerAd(Activity activity,LinearLayout linearLayout,String adId){

        // A new banner is created on every call, so calling this twice on the same layout appends
        // two banners.
        BannerAdView adView = new BannerAdView(activity);
        adView.setAdSize(AdSizeSpec.BANNER);
        adView.setAdUnitId(adId);

        adView.loadAd(new AdRequest.Builder()
                .build());

        linearLayout.addView(adView);
    }



}
