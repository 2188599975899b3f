/*
 * Runs a once-a-day coin claim screen: a Collect dialog sends the stored email and the first
 * MainActivity.codeList entry to a coin endpoint, and a matching success reply sets
 * AppPrefs.dailyTimerKey and starts a one-day countdown. While that flag is set, opening the
 * screen or pressing claim shows only a waiting dialog with the remaining time. The countdown
 * fields are saved to the "prefs" SharedPreferences in onStop and rebuilt in onStart from the
 * stored end time, so time keeps passing while the screen is closed. When the countdown ends,
 * showRewardDialog clears the flag, resets the remaining time to one day and offers the reward
 * again. Banner and interstitial ads are loaded in onCreate, and the interstitial is shown after a
 * claim request and when leaving through a Done button.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Every dialog it opens reuses the dialog_box layout and only swaps icon, texts, timer visibility
 * and button label, so a change to that layout affects the claim, waiting and reward dialogs
 * alike.
 */
public class Daily_Check_in extends BaseActivity {

     /**
      * collectDialog holds the open Collect offer and waitDialog the waiting dialog shown after a
      * successful claim; the response callbacks dismiss whichever dialog these fields hold when
      * the reply arrives.
      */
     android.app.Dialog collectDialog , waitDialog;
    /**
     * Progress dialog shown while a claim request is in flight; both the response and error
     * listeners dismiss it.
     */
    ProgressDialog loadingDialog;
    Button claimButton;
    private CountDownTimer countDownTimer;
    /**
     * Remaining countdown time in milliseconds, updated on every tick and restored in onStart;
     * 86400000 is one day.
     */
    private long millisLeft;
    /**
     * Wall-clock time, in System.currentTimeMillis units, at which the running countdown ends;
     * onStart uses it to work out how much time passed while stopped.
     */
    private long endTime;
    /**
     * True between startTimer and the countdown's onFinish; while it is set, showRewardDialog only
     * refreshes the timer text.
     */
    boolean timerRunning;
    /**
     * timerText is reassigned to the timer view of each dialog as that dialog is built, so
     * updateTimerText writes into the most recently built dialog; coinText shows the stored coin
     * balance.
     */
    TextView timerText,coinText,text1View,text2View,text3View,text4View;
    private TextView doneButton;

    ImageView backImage;

    /**
     * Interstitial wrapper, reloaded after every close so an ad can be ready for the next Done or
     * Collect press.
     */
    InterstitialAdHelper interstitialAd;


    /**
     * Sets up ads and views, shows the cached balance and wires the claim button; if a claim is
     * already pending when the screen opens, the waiting dialog appears at once.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily__check_in);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // The banner is loaded only when ads are enabled; otherwise its container is set to GONE
        // so it takes no space.
        if (AdConfig.isAdEnabled()) {
            String bannerAdUnitId = getString(R.string.banner_id1);
            bannerContainer.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this, bannerContainer, bannerAdUnitId);

        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.Inter_id1));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdClosedListener(new AdClosedListener() {
            @Override
            public void onAdClosed() {
                // Requests a new ad each time one is closed, so a later isLoaded check can find
                // one ready.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        coinText = findViewById(R.id.coin);
        text1View = findViewById(R.id.text1);
        text2View = findViewById(R.id.text2);
        text3View = findViewById(R.id.text3);

        text4View = findViewById(R.id.text4);
        claimButton = findViewById(R.id.claim);
        backImage = findViewById(R.id.back);

        // Shows the balance cached in AppPrefs, or 0 if none is stored; it is refreshed from the
        // server only after a successful claim.
        coinText.setText( AppPrefs.getString(getApplicationContext(), AppPrefs.userCoinKey, "0"));

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // dailyTimerKey set means the bonus was already claimed, so the waiting dialog is shown
        // instead of an offer.
        if (AppPrefs.getBoolean(getApplicationContext(), AppPrefs.dailyTimerKey, false)) {

            // Initialize the popup dialog
            android.app.Dialog dialog = new android.app.Dialog(Daily_Check_in.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Set the dialog layout
            dialog.setContentView(R.layout.dialog_box);

            // Show the dialog
            dialog.show();
            dialog.findViewById(R.id.layout);
            ImageView icon = dialog.findViewById(R.id.icon);
            icon.setImageDrawable(getResources().getDrawable(R.drawable.cry));
            TextView text = dialog.findViewById(R.id.text);
            text.setText("Sorry!!!");
            TextView text1 = dialog.findViewById(R.id.text1);
            text1.setText( "Sorry!wait for next daily bouns");
            // Points timerText at this dialog's timer view so ticks from the countdown started in
            // onStart appear here.
            timerText = dialog.findViewById(R.id.timer);
            timerText.setVisibility(View.VISIBLE);
            TextView doneButton = dialog.findViewById(R.id.done);
            doneButton.setText("Done");
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the dialog also leaves for MainActivity, and an interstitial is
                    // shown only if one has finished loading.
                    dialog.dismiss();
                    onBackPressed();

                    if (interstitialAd.interstitialAd.isLoaded()){
                        interstitialAd.interstitialAd.show();
                    }
                }
            });
        }

        // The claim flag is checked again on every press, since a successful claim or
        // showRewardDialog can change it while the screen is open.
        claimButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                if (AppPrefs.getBoolean(getApplicationContext(), AppPrefs.dailyTimerKey, false)) {

                    // Initialize the popup dialog
                    android.app.Dialog dialog = new android.app.Dialog(Daily_Check_in.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Set the dialog layout
                    dialog.setContentView(R.layout.dialog_box);

                    // Show the dialog
                    dialog.show();
                    dialog.findViewById(R.id.layout);
                    ImageView icon = dialog.findViewById(R.id.icon);
                    icon.setImageDrawable(getResources().getDrawable(R.drawable.cry));
                    TextView text = dialog.findViewById(R.id.text);
                    text.setText("Sorry!!!");
                    TextView text1 = dialog.findViewById(R.id.text1);
                    text1.setText( "Sorry!wait for next daily bouns");
                    timerText = dialog.findViewById(R.id.timer);
                    timerText.setVisibility(View.VISIBLE);
                    TextView doneButton = dialog.findViewById(R.id.done);
                    doneButton.setText("Done");
                    doneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            onBackPressed();

                            if (interstitialAd.interstitialAd.isLoaded()){
                                interstitialAd.interstitialAd.show();
                            }
                        }
                    });

                    // Stops here so no Collect dialog is offered while a claim is pending.
                    return;
                }

                // Kept in the field so the response listener can dismiss it once the server
                // confirms the claim.
                collectDialog = new android.app.Dialog(Daily_Check_in.this);
                collectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Set the dialog layout
                collectDialog.setContentView(R.layout.dialog_box);

                // Show the dialog
                collectDialog.show();
                collectDialog.findViewById(R.id.layout);
                ImageView icon = collectDialog.findViewById(R.id.icon);
                icon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                TextView text = collectDialog.findViewById(R.id.text);
                text.setText("Congratulation");
                TextView text1 = collectDialog.findViewById(R.id.text1);
                // The amount shown is the first MainActivity.codeList entry, the same value sent
                // to the server below.
                text1.setText("You Have Earn " + MainActivity.codeList.get(0) + " ");
                timerText = collectDialog.findViewById(R.id.timer);
                timerText.setVisibility(View.GONE);
                TextView doneButton = collectDialog.findViewById(R.id.done);
                doneButton.setText("Collect");
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A new progress dialog on each press; it is cancelable, so the user can
                        // close it before the reply arrives.
                        loadingDialog = new ProgressDialog(Daily_Check_in.this);
                        loadingDialog.setMessage("Loading..");
                        loadingDialog.setIndeterminate(false);
                        loadingDialog.setCancelable(true);
                        loadingDialog.show();
                        String url = "https://rewards.example/giftcards_cms8/coin.php?email=";
                        // The stored email is URL-encoded so characters such as + or @ survive as
                        // a query value.
                        url += Uri.encode(AppPrefs.getString(getApplicationContext(), AppPrefs.userEmailKey, ""));
                        url += "&coin=" + MainActivity.codeList.get(0);

                        // Create a request object
                        StringRequest stringRequest = new StringRequest(
                                Request.Method.GET,
                                url,        // URL
                                new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        String responceString = (String) response;

                                        // Print the response
                                        Log.d("Responce", responceString);
                                        loadingDialog.dismiss();
                                        try {
                                            JSONObject jsonObject = new JSONObject(responceString);
                                            // Only a success field equal to this exact literal
                                            // counts as a claim; any other value leaves the
                                            // Collect dialog open with nothing changed, and a
                                            // missing field throws JSONException.
                                            if (jsonObject.getString("success").equals("sucess")) {
                                                collectDialog.dismiss();
                                                // Marks the bonus as claimed; this flag blocks
                                                // further claims until showRewardDialog clears it.
                                                AppPrefs.saveBoolean(getApplicationContext(), AppPrefs.dailyTimerKey, true);

                                                AppPrefs.fetchUserCoins(getApplicationContext(), coinText);
                                                // Initialize the popup dialog
                                                waitDialog = new android.app.Dialog(Daily_Check_in.this);
                                                waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                                // Set the dialog layout
                                                waitDialog.setContentView(R.layout.dialog_box);

                                                // Show the dialog
                                                waitDialog.show();
                                                ImageView icon = waitDialog.findViewById(R.id.icon);
                                                icon.setImageDrawable(getResources().getDrawable(R.drawable.cry));
                                                TextView text = waitDialog.findViewById(R.id.text);
                                                text.setText("Sorry!!!");
                                                TextView text1 = waitDialog.findViewById(R.id.text1);
                                                text1.setText("Sorry!wait for next daily bouns");
                                                // timerText now points at the waiting dialog, so the
                                                // countdown started below ticks inside this dialog.
                                                timerText = waitDialog.findViewById(R.id.timer);
                                                timerText.setVisibility(View.VISIBLE);
                                                // Starts the one-day wait only if no countdown is
                                                // active; startTimer uses the current millisLeft,
                                                // which onStart or showRewardDialog last set.
                                                if (!timerRunning) {
                                                    startTimer();
                                                }

                                                TextView doneButton = waitDialog.findViewById(R.id.done);
                                                doneButton.setText("Done");
                                                doneButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        waitDialog.dismiss();
                                                        onBackPressed();
                                                        // The same exit path as the other Done buttons: back
                                                        // to MainActivity, then an interstitial if one is
                                                        // loaded.
                                                        if (interstitialAd.interstitialAd.isLoaded()){
                                                            interstitialAd.interstitialAd.show();
                                                        }

                                                    }
                                                });
                                            }

                                        } catch (JSONException e) {
                                            // Malformed JSON is only logged; the loader is already
                                            // closed and the Collect dialog stays open for another
                                            // try.
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Response.ErrorListener() { // Error listener
                                    @SuppressLint("WrongConstant")
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // Log and show the error
                                        String errorMessage = "Error: " + volleyError.getMessage();
                                        VolleyLog.e("responce error", errorMessage);
                                        Toast.makeText(getApplicationContext(), volleyError.getMessage(), Toast.LENGTH_LONG).show();
                                        // Closing the loader lets the Collect button be pressed
                                        // again after a failed request; the claim flag is left
                                        // unchanged.
                                        loadingDialog.dismiss();

                                    }
                                }
                        );

                        // Add the request to the request queue
                        AppController.getInstance().addToRequestQueue(stringRequest);

                        // The interstitial is shown right after the request is queued, without
                        // waiting for the server's reply.
                        if (interstitialAd.interstitialAd.isLoaded()){
                            interstitialAd.interstitialAd.show();
                        }
                    }
                });


            }
        });

    }

    /**
     * Starts a countdown of millisLeft milliseconds with one-second ticks and records its end time
     * for onStart; with millisLeft at 86400000 and the clock at T, endTime becomes T + 86400000.
     */
    void startTimer() {
        long currentTime = System.currentTimeMillis();
        endTime = currentTime + millisLeft;
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long l) {

                // Each tick stores the remaining time so onStop can save it and updateTimerText
                // can format it.
                millisLeft = l;
                updateTimerText();

            }

            @Override
            public void onFinish() {
                // The running flag is cleared first, otherwise showRewardDialog would only refresh
                // the text instead of offering the reward.
                timerRunning = false;

                showRewardDialog();
            }
        }.start();
        // Set after start so the following showRewardDialog call takes its refresh-only branch and
        // draws the initial time.
        timerRunning = true;
        showRewardDialog();
    }

    /**
     * Refreshes the timer text while a countdown runs; otherwise, when less than a day remains, it
     * clears the claim flag, resets millisLeft to one day and opens a Collect dialog like the
     * claim button's. With millisLeft exactly 86400000 and no countdown, as on a first start, it
     * does nothing.
     */
    @SuppressLint("WrongConstant")
    private void showRewardDialog() {
        if (timerRunning) {
            System.out.print("hsduh"); // Timer is already running, only refresh the text
            updateTimerText();
            return;
        }

        // Less than a full day left: reset the timer to one day and offer the reward
        if (millisLeft < 86400000) {
            // Clearing the flag lets the claim button and onCreate offer the bonus again.
            AppPrefs.saveBoolean(getApplicationContext(), AppPrefs.dailyTimerKey, false);
            millisLeft = 86400000;
            updateTimerText();


            collectDialog = new android.app.Dialog(this);

            collectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Set the dialog layout
            collectDialog.setContentView(R.layout.dialog_box);

            // Show the dialog
            collectDialog.show();
            collectDialog.findViewById(R.id.layout);
            ImageView icon = collectDialog.findViewById(R.id.icon);
            icon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
            TextView text = collectDialog.findViewById(R.id.text);
            text.setText("Congratulation");
            TextView text1 = collectDialog.findViewById(R.id.text1);
            text1.setText("You Have Earn " + MainActivity.codeList.get(0) + " ");
            timerText = collectDialog.findViewById(R.id.timer);
            timerText.setVisibility(View.GONE);
            doneButton = collectDialog.findViewById(R.id.done);
            doneButton.setText("Collect");
            // Same claim flow as the Collect button built in onCreate: a GET request, then on the
            // success literal set the flag, refresh coins and show the waiting dialog with a new
            // countdown.
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingDialog = new ProgressDialog(Daily_Check_in.this);
                    loadingDialog.setMessage("Loading..");
                    loadingDialog.setIndeterminate(false);
                    loadingDialog.setCancelable(true);
                    loadingDialog.show();
                    String url = "https://rewards.example/giftcards_cms8/coin.php?email=";
                    url += Uri.encode(AppPrefs.getString(getApplicationContext(), AppPrefs.userEmailKey, ""));
                    url += "&coin=" + MainActivity.codeList.get(0);

                    // Create a request object
                    StringRequest stringRequest = new StringRequest(
                            Request.Method.GET,
                            url,        // URL
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    String responceString = (String) response;

                                    // Print the response
                                    Log.d("Responce", responceString);
                                    loadingDialog.dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(responceString);
                                        if (jsonObject.getString("success").equals("sucess")) {
                                            collectDialog.dismiss();
                                            AppPrefs.saveBoolean(getApplicationContext(), AppPrefs.dailyTimerKey, true);

                                            AppPrefs.fetchUserCoins(getApplicationContext(), coinText);
                                            // Initialize the popup dialog
                                            waitDialog = new android.app.Dialog(Daily_Check_in.this);
                                            waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                            // Set the dialog layout
                                            waitDialog.setContentView(R.layout.dialog_box);

                                            // Show the dialog
                                            waitDialog.show();
                                            ImageView icon = waitDialog.findViewById(R.id.icon);
                                            icon.setImageDrawable(getResources().getDrawable(R.drawable.cry));
                                            TextView text = waitDialog.findViewById(R.id.text);
                                            text.setText("Sorry!!!");
                                            TextView text1 = waitDialog.findViewById(R.id.text1);
                                            text1.setText("Sorry!wait for next daily bouns");
                                            timerText = waitDialog.findViewById(R.id.timer);
                                            timerText.setVisibility(View.VISIBLE);
                                            // Starts a new one-day wait unless a countdown was
                                            // started in the meantime.
                                            if (!timerRunning) {
                                                startTimer();
                                            }

                                            TextView doneButton = waitDialog.findViewById(R.id.done);
                                            doneButton.setText("Done");
                                            doneButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    waitDialog.dismiss();
                                                    onBackPressed();

                                                    if (interstitialAd.interstitialAd.isLoaded()){
                                                        interstitialAd.interstitialAd.show();
                                                    }

                                                }
                                            });
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }



                                }
                            },
                            new Response.ErrorListener() { // Error listener
                                @SuppressLint("WrongConstant")
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // Log and show the error
                                    String errorMessage = "Error: " + volleyError.getMessage();
                                    VolleyLog.e("responce error", errorMessage);
                                    Toast.makeText(getApplicationContext(), volleyError.getMessage(), Toast.LENGTH_LONG).show();
                                    // On failure the flag stays false, so the reward can be
                                    // collected again.
                                    loadingDialog.dismiss();

                                }
                            }
                    );

                    // Add the request to the request queue
                    AppController.getInstance().addToRequestQueue(stringRequest);

                    if (interstitialAd.interstitialAd.isLoaded()){
                        interstitialAd.interstitialAd.show();
                    }
                }
            });


        }
    }

    /**
     * Formats millisLeft as HH:MM:SS within one day, dropping whole days, and writes it only while
     * the claim flag is set, into whichever dialog timerText last pointed to.
     */
    private void updateTimerText() {
        // Each unit subtracts the whole larger units: for 90061000 ms, hours are 25 - 24 = 1,
        // minutes 1501 - 1500 = 1 and seconds 90061 - 90060 = 1, giving 01:01:01.
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millisLeft) - (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft) - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft) - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));
        String timeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        // While the flag is clear, no text is written, so the timer view keeps whatever it last
        // showed.
        if (AppPrefs.getBoolean(getApplicationContext(), AppPrefs.dailyTimerKey, false)) {
            timerText.setText(timeText);
        }
    }

    /**
     * Saves millisLeft, the running flag and the end time to the "prefs" file, then cancels the
     * countdown; onStart rebuilds it from endTime, so wall-clock time keeps counting while the
     * screen is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("millisLeft", millisLeft);
        editor.putBoolean("timerRunning", timerRunning);
        editor.putLong("endTime", endTime);
        editor.apply();
        // countDownTimer is null if no countdown was ever started in this instance.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Restores the saved countdown; if one was running, the remaining time is recomputed from the
     * stored end time, and either the reward is offered because it ended while stopped, or a fresh
     * timer continues with the rest.
     */
    @Override
    public void onStart() {
        super.onStart();

        SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        millisLeft = sharedPreferences.getLong("millisLeft", 86400000); // Default to 1 day in milliseconds
        timerRunning = sharedPreferences.getBoolean("timerRunning", false);
        updateTimerText();

        // Runs before the running case is handled, so a saved running countdown only gets a text
        // refresh here; a saved stopped state with less than a day left opens the reward dialog.
        showRewardDialog();

        if (timerRunning) {
            endTime = sharedPreferences.getLong("endTime", 0);
            // Example: an end time 3600000 ms after now gives millisLeft 3600000, so the countdown
            // continues with one hour left.
            millisLeft = endTime - System.currentTimeMillis();
            // A negative value means the end time passed while stopped; clamping to zero and
            // clearing the flag makes showRewardDialog reset the timer and offer the reward.
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                showRewardDialog();
                return;
            }
            // startTimer recomputes endTime from now plus the remaining time, which matches the
            // stored end time up to the milliseconds spent in between.
            startTimer();
        }
    }


    /**
     * Returns to MainActivity every time; CLEAR_TOP closes the activities above an existing
     * MainActivity in the task, then this activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        finish();
    }

    /**
     * Nothing is saved here; countdown state is persisted in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

}
