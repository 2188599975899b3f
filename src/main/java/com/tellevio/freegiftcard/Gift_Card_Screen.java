/*
 * Shows gift card categories from the remote category endpoint in a two-column grid, with an
 * optional banner and an interstitial ad. onCreate queues the request and then creates three
 * parallel lists and the adapter. The response, delivered later by Volley on the main thread,
 * appends the id, the trimmed title and the full image URL at the same index in each list, then
 * refreshes the adapter. Tapping a cell saves that index's image, title and id to AppPrefs and
 * opens Selected_gift_card_screen. Back returns to MainActivity and clears the stack above it.
 */
package com.tellevio.freegiftcard;

import android.app.ProgressDialog;
import android.content.Intent;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gift_Card_Screen extends BaseActivity {
    RecyclerView recyclerView;
    /**
     * Parallel lists: index i in each describes the same category, and adapter positions index
     * into all three.
     */
    ArrayList<String> imageUrls,titles,ids;
    GiftCardAdapter adapter;
    TextView actionBarText;
    TextView coinText;
    ImageView backButton;
    ProgressDialog progressDialog;
    InterstitialAdHelper adHelper;
    /**
     * Drives the interstitial on this screen; adHelper above is only assigned in onPause.
     */
    private InterstitialAdHelper interstitialHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift__card__screen);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout layout = (LinearLayout) findViewById(R.id.banner_container);

        // When ads are off the banner is set to GONE, so it takes no layout space.
        if (AdConfig.isAdEnabled()) {
            String bannerId = getString(R.string.banner_id1);
            layout.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this, layout, bannerId);
        } else {
            layout.setVisibility(View.GONE);
        }



        interstitialHelper = new InterstitialAdHelper(this);
        interstitialHelper.setAdUnitId(getString(R.string.Inter_id1));
        interstitialHelper.loadAd(new AdRequest.Builder().build());

        // Load the next ad once the current one is closed
        interstitialHelper.setAdClosedListener(new AdClosedListener() {
            @Override
            public final void onAdClosed() {
                interstitialHelper.loadAd(new AdRequest.Builder().build());
            }
        });
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        actionBarText = (TextView)findViewById(R.id.action_bar_text);
        backButton = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                onBackPressed();
            }
        });
        coinText = (TextView)findViewById(R.id.coin);
        // Shows the stored coin balance, or "0" when none is saved.
        coinText.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.userCoinKey, "0"));
        progressDialog = new ProgressDialog(Gift_Card_Screen.this);
        progressDialog.setMessage("Loading..");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        String url = "https://cardservice.example/giftcards_cms8/category.php";
        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener() {
                    public final void onResponse(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        Log.d("response", jsonObject.toString());
                        try {
                            // A missing "data" array or a bad entry ends the loop through the
                            // catch. Items already appended stay in the lists, and the spinner is
                            // still dismissed below.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                ids.add(obj.getString("id"));
                                // Keeps the text before the first "Gift". For example, "Amazon
                                // Gift Card" becomes "Amazon " with a trailing space, and a title
                                // without "Gift" is kept whole.
                                titles.add(obj.getString("title").split("Gift")[0]);
                                // The API gives only a file name, so the image path prefix is
                                // added to form the URL the adapter loads.
                                imageUrls.add("https://cardservice.example/giftcards_cms8/cms_api/img/"+obj.getString("image"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                        // Reached after a full parse or a caught parse error alike, so whatever
                        // was appended is displayed.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            public final void onErrorResponse(VolleyError volley) {
                VolleyLog.e("response error", "Error: " + volley.getMessage());
                Toast.makeText(getApplicationContext(), volley.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonRequest);
        // Created after the request is queued but before onCreate returns. The listener runs later
        // on the main thread, so these lists exist by the time it appends to them.
        imageUrls = new ArrayList<>();
        titles = new ArrayList<>();
        ids = new ArrayList<>();
        adapter = new GiftCardAdapter(getApplicationContext(),titles,imageUrls);
        // Grid of two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new GiftCardAdapter.GiftCardTouchListener(getApplicationContext(),recyclerView, new GiftCardAdapter.GiftCardClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                // The tapped position indexes all three parallel lists, so the saved image, title
                // and id belong to the same category.
                AppPrefs.saveString(getApplicationContext(), AppPrefs.giftIconKey, imageUrls.get(position));
                AppPrefs.saveString(getApplicationContext(), AppPrefs.giftCardNameKey, titles.get(position));
                AppPrefs.saveString(getApplicationContext(), AppPrefs.idKey, ids.get(position));
                Intent intent1 = new Intent(getApplicationContext(),Selected_gift_card_screen.class);
                startActivity(intent1);
                // The interstitial is shown over the newly started screen only if one has finished
                // loading; otherwise the tap just navigates.
                if (interstitialHelper.interstitialAd.isLoaded()) {
                    interstitialHelper.interstitialAd.show();
                }

            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();

        AppSingleton.getInstance();
        // On pause, the shared interstitial helper is taken from AppSingleton.
        adHelper = AppSingleton.interstitialAd;
    }





    @Override
    public void onBackPressed() {
        Intent i = new Intent(Gift_Card_Screen.this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the stack and removes the activities above
        // it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        finish();
    }
}
