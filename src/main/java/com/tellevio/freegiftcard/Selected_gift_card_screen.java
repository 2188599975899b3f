/*
 * Lists the amounts offered for the gift card the user picked and spends coins on one of them.
 * onCreate queues a category.php request. Its response fills the two static lists with the
 * matching category's entries and then refreshes the two-column grid adapter built on those same
 * lists. Tapping an item opens a confirm dialog. Continue checks the stored coin count and sends a
 * negative coin change to coin.php; on success it refreshes the count and opens
 * Random_code_Screen.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Selected_gift_card_screen extends BaseActivity {
    RecyclerView recyclerView;
    SelectedCategoryAdapter adapter;
    TextView actionBarText;
    TextView coinText;
    ImageView backButton;
    ProgressDialog progressDialog;
    private InterstitialAdHelper interstitialHelper;

    /**
     * Static lists shared with the adapter built below. Each onCreate replaces them with new empty
     * lists, and dollarList[i] and coinList[i] describe the same amount.
     */
    public static ArrayList<String> dollarList;
    /**
     * Each entry keeps a trailing space, for example "500 ", which the Continue handler trims
     * before parsing.
     */
    public static ArrayList<String> coinList;



    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_gift_card_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout adLayout = findViewById(R.id.banner_container);

        // Check ad configuration and load banner ad accordingly
        if (AdConfig.isAdEnabled()) {
            String bannerId = getString(R.string.banner_id2);
            adLayout.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this, adLayout, bannerId);
        } else {
            adLayout.setVisibility(View.GONE);
        }


        interstitialHelper = new InterstitialAdHelper(this);
        interstitialHelper.setAdUnitId(getString(R.string.Inter_id2));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialHelper.loadAd(adRequest);
        // Each close loads a fresh ad, so the Not Now button can show one again later.
        interstitialHelper.setAdClosedListener(new AdClosedListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialHelper.loadAd(adRequest);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        actionBarText = (TextView) findViewById(R.id.action_bar_text);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        coinText = (TextView) findViewById(R.id.coin);

        progressDialog = new ProgressDialog(Selected_gift_card_screen.this);
        progressDialog.setMessage("Loading..");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        String url = "https://api.example/giftcards_cms8/category.php";

        // The request is queued before the lists are assigned below. Volley delivers the response
        // on the main thread, so this listener cannot run until onCreate has finished assigning
        // them.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                try {
                    JSONArray content = response.getJSONArray("data");
                    for (int i = 0; i < content.length(); i++) {

                        JSONObject giftCard = content.getJSONObject(i);
                        // The title is cut at its first Gift, so "Blue Gift Card" gives "Blue "
                        // with its trailing space. That whole text must equal the stored card name
                        // for the category to be used.
                        String checkGift = giftCard.getString("title").split("Gift")[0];

                        // Only the amounts of the chosen gift card are listed
                        if (checkGift.equals(AppPrefs.getString(getApplicationContext(), AppPrefs.giftCardNameKey, "null"))) {

                            // Every category whose prefix matches adds its subcategory entries, in
                            // order.
                            JSONArray subCategory = giftCard.getJSONArray("subcategory");
                            for (int j = 0; j < subCategory.length(); j++) {
                                JSONObject coinInfo = subCategory.getJSONObject(j);

                                System.out.println("coin get2 " + coinInfo);

                                // The rs value is shown with a dollar prefix, for example "$ 10".
                                dollarList.add("$ " + coinInfo.getString("rs"));
                                coinList.add(coinInfo.getString("coin") + " ");
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed entry stops the loop; entries added before it stay, and the
                    // dialog is still dismissed below.
                    e.printStackTrace();
                }
                progressDialog.dismiss();
                // The adapter holds these same list objects, so this call is what makes the grid
                // redraw with the new entries.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("response error", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // On failure the lists stay empty and the grid shows nothing.
                progressDialog.dismiss();
            }
        });

        AppController.getInstance().addToRequestQueue(request);

        dollarList = new ArrayList<>();
        coinList = new ArrayList<>();


        coinText.setText(AppPrefs.getString(getApplicationContext(),AppPrefs.userCoinKey,"0"));
        adapter = new SelectedCategoryAdapter(getApplicationContext(), dollarList,coinList);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new SelectedCategoryAdapter.SelectedCategoryTouchListener(getApplicationContext(), recyclerView, new SelectedCategoryAdapter.SelectedCategoryClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Dialog dialog = new Dialog(Selected_gift_card_screen.this);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.more_coin_activity);
                dialog.show();

                ImageView image = (ImageView) dialog.findViewById(R.id.icon);
                TextView text1 = (TextView) dialog.findViewById(R.id.text);
                TextView text2 = (TextView) dialog.findViewById(R.id.text1);

                TextView rate_us = (TextView) dialog.findViewById(R.id.rate_us);
                TextView more_coins = (TextView) dialog.findViewById(R.id.more_coin);

                image.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                // position indexes coinList directly, so each grid cell maps one to one to a list
                // entry.
                text1.setText(coinList.get(position) + " Coins");

                text2.setText(coinList.get(position) + " amount of coin will be minus from your coin if you want to continue then press continue");
                rate_us.setText("Not Now");
                more_coins.setText("Continue");
                rate_us.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        if (interstitialHelper.interstitialAd.isLoaded()) {
                            interstitialHelper.interstitialAd.show();
                        }

                    }
                });
                more_coins.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        // The stored coin text is parsed as an int. A value that is not a whole
                        // number makes parseInt throw NumberFormatException.
                        int currentCoin = Integer.parseInt(AppPrefs.getString(getApplicationContext(), AppPrefs.userCoinKey,"0"));
                        int cost = Integer.parseInt(coinList.get(position).trim());
                        // Having exactly the cost is enough to continue. With 300 coins and a 500
                        // cost, the user is sent to Instance_code and no request is made.
                        if (currentCoin < cost) {
                            startActivity(new Intent(Selected_gift_card_screen.this, Instance_code.class));
                            return;
                        }
                        // The cost is taken off through coin.php, then the code is generated.
                        String url = "https://api.example/giftcards_cms8/coin.php?email=" + Uri.encode(AppPrefs.getString(getApplicationContext(), AppPrefs.userEmailKey, "")) + "&coin=-" + cost;
                        // The cost is sent with a minus sign, so a cost of 500 sends coin=-500.
                        // The listener runs on the main thread and can start the next activity
                        // directly.
                        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("Responce", response);
                                try {
                                    // Only this exact success value moves on. Any other reply
                                    // leaves the user here with no message and no refreshed count.
                                    if (new JSONObject(response).getString("success").equals("sucess")) {
                                        AppPrefs.fetchUserCoins(getApplicationContext(), coinText);
                                        startActivity(new Intent(Selected_gift_card_screen.this, Random_code_Screen.class));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyLog.e("responce error", "Error: " + error.getMessage());
                                // On failure only a toast is shown, and the locally stored coin
                                // count is left as it was.
                                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }));

                    }
                });
            }
        }));
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity is brought back with the activities above it cleared, and this screen
        // finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
