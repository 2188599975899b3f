/*
 * Builds the home screen: it sets up banner, interstitial and rewarded ads, fetches the user's
 * coin balance and a list of codes from the server, and fills a three-column grid with six fixed
 * category tiles. Volley requests go onto AppController's shared queue and are answered later in
 * callbacks. Those callbacks write the coin balance into AppPrefs and the coin TextView, and
 * append codes to the static codeList, which Profile_Screen reads by index. Taps on the tiles and
 * layouts start other activities, usually followed by an interstitial if one is loaded, and the
 * tapped grid position is saved to AppPrefs.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements RewardAdListener{

    public static List<String> codeList;
    LinearLayout rateLayout,shareLayout,dailyBonusLayout,giftCardLayout;
    RecyclerView recyclerView;
    CategoryAdapter adapter;
    List<CategoryItem> items;
    private RewardedAdManager rewardAd;
    public static boolean adsEnabled = true;
    TextView coinText;
    private InterstitialAdHelper interstitialAd;

    /**
     * iconIds and titles are parallel arrays: index i of each builds grid tile i, and the click
     * handler below dispatches on that same index. Reordering one array without the other, or
     * without the click branches, changes which screen a tile opens.
     */
    int[] iconIds = new int[]{R.drawable.ic_refferal_code,R.drawable.ic_special_offer,
                                R.drawable.ic_spin,R.drawable.ic_super_video,R.drawable.ic_complete_profile,
                                R.drawable.ic_invite_friend};

    String[] titles = new String[]{"Referral Code", "Special Offer", "Lucky Spin",
                                        "Super Video","Complete Profile", "Invite Friends"};

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Show banner ads
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // When ads are off the container is set to GONE rather than INVISIBLE, so it takes no
        // layout space.
        if(AdConfig.isAdEnabled()){
            String bannerId = getString(R.string.banner_id1);
            bannerContainer.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this, bannerContainer, bannerId);
        }else {
            bannerContainer.setVisibility(View.GONE);
        }

        // Load interstitial ads
        interstitialAd =new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.Inter_id1));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After an interstitial closes, a new one is requested so that isLoaded() can be true
        // again for the next tap that wants to show one.
        interstitialAd.setAdClosedListener(new AdClosedListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Load rewarded ads
        rewardAd  = RewardedAdProvider.getInstance().getRewardedAd(this);
        rewardAd .setRewardAdListener(MainActivity.this);
        loadRewardAd();

        // Load User coins
        StringRequest jsonRequest = new StringRequest(Request.Method.GET,
                "https://giftcards.example/giftcards_cms8/coinget.php?email="+Uri.encode(AppPrefs.getString(getApplicationContext(),AppPrefs.userEmailKey,"")),
                new Response.Listener() {

                    @Override
                    public void onResponse(Object responce) {

                        // Volley delivers this callback on the main thread after onCreate has
                        // returned, so coinText, assigned further down, is already set by the time
                        // it is used here.
                        String val=(String) responce;
                        Log.d("Responce",val);
                        String coin=null;
                        try {
                            JSONObject json = new JSONObject(val);
                            coin=json.getString("coin");
                            AppPrefs.saveString(getApplicationContext(),AppPrefs.userCoinKey,coin);
                            coinText.setText(coin);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("responce error", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonRequest);

        // Load gift card codes
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://giftcards.example/giftcards_cms8/codelist.php", null,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object responce) {

                        JSONObject val =(JSONObject) responce;
                        Log.d("response",""+val.toString());

                        try {
                            JSONArray jsonArray=val.getJSONArray("data");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject json = jsonArray.getJSONObject(i);
                                codeList.add(json.getString("code_1"));
                                codeList.add(json.getString("code_2"));
                                codeList.add(json.getString("code_3"));
                                codeList.add(json.getString("code_4"));
                                codeList.add(json.getString("code_5"));
                                codeList.add(json.getString("code_6"));
                                codeList.add(json.getString("code_7"));
                                codeList.add(json.getString("code_8"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("response error", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        dailyBonusLayout = (LinearLayout) findViewById(R.id.linear_dailybonus);
        giftCardLayout = (LinearLayout) findViewById(R.id.linear_giftcard);
        rateLayout = (LinearLayout) findViewById(R.id.linear_rate);
        shareLayout = (LinearLayout) findViewById(R.id.linear_share);
        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
        coinText = findViewById(R.id.coin);

        // Shows the cached balance, or "0" if none is saved, until the coin request's response
        // replaces it.
        coinText.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.userCoinKey,"0"));

        items=new ArrayList();
        codeList = new ArrayList<>();
        adapter=new CategoryAdapter(this,items);
        // Three columns stacked vertically, so the six tiles fill two rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        items.add(new CategoryItem(titles[0],iconIds[0]));
        items.add( new CategoryItem(titles[1],iconIds[1]));
        items.add( new CategoryItem(titles[2],iconIds[2]));
        items.add( new CategoryItem(titles[3],iconIds[3]));
        items.add( new CategoryItem(titles[4],iconIds[4]));
        items.add( new CategoryItem(titles[5],iconIds[5]));
        // The adapter was created with this same list before the tiles were added, so it must be
        // told the data changed.
        adapter.notifyDataSetChanged();

        dailyBonusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,Daily_Check_in.class));
                // The next screen is started first, then the interstitial is shown over it if one
                // is loaded. If none is loaded, no ad appears and nothing retries here.
                if(interstitialAd.interstitialAd.isLoaded()){
                    interstitialAd.interstitialAd.show();
                }
            }
        });

        giftCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Gift_Card_Screen.class));
                if(interstitialAd.interstitialAd.isLoaded()){
                    interstitialAd.interstitialAd.show();
                }
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the Play Store details page for this app's own package through
                // ACTION_VIEW; whichever app handles that URL is launched.
                String url = "http://play.google.com/store/apps/details?id="+getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text carries the same store URL used by the rate button, and the
                // chooser lets the user pick the target app.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Kindly share gift card.  " + "http://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Share File"));
            }
        });
        recyclerView.addOnItemTouchListener(new CategoryAdapter.CategoryTouchListener(getApplicationContext(), recyclerView,
                new CategoryAdapter.CategoryClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Positions match the titles array. Position 2 (Lucky Spin) shows a
                        // rewarded ad when one is loaded, and the spinner then opens from
                        // onAdCompleted; otherwise it opens the spinner directly. Positions 0 and
                        // 5 both open Referral_Code.
                        if(position==0){
                            startActivity(new Intent(MainActivity.this, Referral_Code.class));
                            if(interstitialAd.interstitialAd.isLoaded()){
                                interstitialAd.interstitialAd.show();
                            }
                        } else if(position==1){
                            startActivity(new Intent(MainActivity.this, Special_Offer.class));
                            if(interstitialAd.interstitialAd.isLoaded()){
                                interstitialAd.interstitialAd.show();
                            }

                        } else if(position==2){
                            if (rewardAd.isLoaded()) {
                                rewardAd.show();
                            } else {
                                startActivity(new Intent(MainActivity.this, Lucky_Spinner.class));
                            }

                        } else if(position==3){
                            startActivity(new Intent(MainActivity.this, Video_Screen.class));
                            if(interstitialAd.interstitialAd.isLoaded()){
                                interstitialAd.interstitialAd.show();
                            }

                        }else if(position==4){
                            startActivity(new Intent(MainActivity.this, Profile_Screen.class));
                            if(interstitialAd.interstitialAd.isLoaded()){
                                interstitialAd.interstitialAd.show();
                            }
                        }else if(position==5){
                            startActivity(new Intent(MainActivity.this, Referral_Code.class));
                            if(interstitialAd.interstitialAd.isLoaded()){
                                interstitialAd.interstitialAd.show();
                            }
                        }
                        // Saved after every tap, including any position that matches none of the
                        // branches above.
                        AppPrefs.saveInt(getApplicationContext(),AppPrefs.positionKey,position);

                    }
                }));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes every activity below this one in the task, so pressing back
        // here leaves the app instead of returning to an earlier screen.
        finishAffinity();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadRewardAd() {
        rewardAd.loadAd(getString(R.string.Reword_id3),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardCountChanged(int i) {
    }

    @Override
    public void onAdOpened() {
    }

    /**
     * Starts loading the next rewarded ad as soon as this one begins, so a later Lucky Spin tap
     * can find one ready.
     */
    @Override
    public void onAdStarted() {
        loadRewardAd();
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onRewardItemLoaded(RewardItem reward) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdFailedToLoad() {
    }
    /**
     * The only rewarded-ad callback that opens the spinner; onAdDismissed does nothing, so an ad
     * closed without completing does not lead to Lucky_Spinner.
     */
    @Override
    public void onAdCompleted() {
        startActivity(new Intent(MainActivity.this, Lucky_Spinner.class));
        loadRewardAd();

    }
}
