/*
 * Runs a prize-wheel screen. The spin button turns the wheel image to a random angle, and the
 * angle where it stops is mapped to a coin amount. Collecting that amount sends it to a server and
 * raises a spin counter kept in AppPrefs. When the counter reaches 5, the luckyTimerKey flag is
 * set and a one-hour countdown starts; when the countdown ends, the counter is reset and the flag
 * is cleared. The countdown state (millisLeft, timerRunning, endTime) is kept in fields, written
 * to the "prefs1" preferences in onStop and read back in onStart, which rebuilds the remaining
 * time from the saved wall-clock end.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Lucky_Spinner extends BaseActivity {
    ImageView backButton;
    Button spinButton;
    /**
     * Holds the counter value most recently written after a Collect click; the value in AppPrefs
     * under spinnerCountKey is the one every check reads.
     */
    int spinCount = 0;
    TextView coinText, titleText, subtitleText, timerText;
    ImageView spinnerImage;
    /**
     * rotation is the absolute end angle of the latest spin, from 720 to 1079. lastRotation is
     * that angle reduced to 0 to 359, so the next animation starts where the wheel visually
     * stopped.
     */
    int rotation = 0, lastRotation = 0;

    // Maps the wheel angle where the pointer stopped to the prize segment
    private static String prizeForAngle(int angle) {
        // The default "0" covers angles below 4.7368 and from 355.26 upward, which no band below
        // matches.
        String str = "0";
        float f = angle;
        // Each band is 9.4736 degrees wide, and each upper bound equals the next band's lower
        // bound, so an angle matches at most one band and later checks never overwrite an earlier
        // match. Every value except "0" carries a trailing space, which goes unchanged into the
        // dialog text and the coin query value. Example: rotation 1000 gives 1000 % 360 = 280 and
        // 360 - 280 = 80, which falls in 71.052 to 80.5256, so the result is "22 ".
        if (f >= 4.7368f && f < 14.210401f) {
            str = "1 ";
        }
        if (f >= 14.210401f && f < 23.684002f) {
            str = "13 ";
        }
        if (f >= 23.684002f && f < 33.1576f) {
            str = "36 ";
        }
        if (f >= 33.1576f && f < 42.631203f) {
            str = "24 ";
        }
        if (f >= 42.631203f && f < 52.1048f) {
            str = "3 ";
        }
        if (f >= 52.1048f && f < 61.578403f) {
            str = "15 ";
        }
        if (f >= 61.578403f && f < 71.052f) {
            str = "34 ";
        }
        if (f >= 71.052f && f < 80.525604f) {
            str = "22 ";
        }
        if (f >= 80.525604f && f < 89.99921f) {
            str = "5 ";
        }
        if (f >= 89.99921f && f < 99.4728f) {
            str = "17 ";
        }
        if (f >= 99.4728f && f < 108.9464f) {
            str = "32 ";
        }
        if (f >= 108.9464f && f < 118.420006f) {
            str = "20 ";
        }
        if (f >= 118.420006f && f < 127.89361f) {
            str = "7 ";
        }
        if (f >= 127.89361f && f < 137.3672f) {
            str = "11 ";
        }
        if (f >= 137.3672f && f < 146.8408f) {
            str = "30 ";
        }
        if (f >= 146.8408f && f < 156.3144f) {
            str = "26 ";
        }
        if (f >= 156.3144f && f < 165.78801f) {
            str = "9 ";
        }
        if (f >= 165.78801f && f < 175.26161f) {
            str = "28 ";
        }
        if (f >= 175.26161f && f < 184.73521f) {
            // This band sets the same value as the default, so "0" comes from two places on the
            // wheel: here and around the 0/360 seam.
            str = "0";
        }
        if (f >= 184.73521f && f < 194.2088f) {
            str = "2 ";
        }
        if (f >= 194.2088f && f < 203.6824f) {
            str = "14 ";
        }
        if (f >= 203.6824f && f < 213.156f) {
            str = "35 ";
        }
        if (f >= 213.156f && f < 222.62961f) {
            str = "23 ";
        }
        if (f >= 222.62961f && f < 232.10321f) {
            str = "4 ";
        }
        if (f >= 232.10321f && f < 241.57681f) {
            str = "16 ";
        }
        if (f >= 241.57681f && f < 251.05042f) {
            str = "33 ";
        }
        if (f >= 251.05042f && f < 260.52402f) {
            str = "21 ";
        }
        if (f >= 260.52402f && f < 269.99762f) {
            str = "6 ";
        }
        if (f >= 269.99762f && f < 279.47122f) {
            str = "18 ";
        }
        if (f >= 279.47122f && f < 288.94482f) {
            str = "31 ";
        }
        if (f >= 288.94482f && f < 298.41843f) {
            str = "19 ";
        }
        if (f >= 298.41843f && f < 307.892f) {
            str = "8 ";
        }
        if (f >= 307.892f && f < 317.3656f) {
            str = "12 ";
        }
        if (f >= 317.3656f && f < 326.8392f) {
            str = "29 ";
        }
        if (f >= 326.8392f && f < 336.3128f) {
            str = "25 ";
        }
        if (f >= 336.3128f && f < 345.7864f) {
            str = "10 ";
        }
        // The last band is tested in the return itself. An input of exactly 360, produced when
        // rotation % 360 is 0, is outside every band and yields "0".
        return ((f >= 345.7864f && f < 355.26f)) ? "27 " : str;
    }

    /**
     * Picks each spin's extra angle on top of the two full turns.
     */
    Random random;
    /**
     * Set in onAnimationEnd to the prize dialog, and dismissed by that dialog's Collect handler.
     */
    Dialog dialog;
    private CountDownTimer countDownTimer;
    /**
     * Remaining cooldown in milliseconds. CountDownTimer ticks overwrite it, and it falls back to
     * 1000 * 3600 (one hour) when nothing is stored.
     */
    public long millisLeft;
    /**
     * True only between startTimer and the timer's onFinish, or as restored from "prefs1" in
     * onStart.
     */
    public boolean timerRunning;
    /**
     * Wall-clock time in milliseconds when the cooldown ends. onStart uses it to work out how much
     * time passed while the activity was stopped.
     */
    public long endTime;
    /**
     * Loaded here and shown from the Done and Collect handlers, but only when isLoaded reports an
     * ad ready.
     */
    private InterstitialAdHelper interstitialAd;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky__spinner);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout placeholder = findViewById(R.id.banner_container);
        // The banner container is shown and filled only when ads are enabled; otherwise it is
        // removed from the layout.
        if (AdConfig.isAdEnabled()) {
            String adId = getString(R.string.banner_id2);
            placeholder.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this, placeholder, adId);
        } else {
            placeholder.setVisibility(View.GONE);
        }
        interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.Inter_id2));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Requests a fresh interstitial each time one closes, so a later isLoaded check can find
        // an ad ready.
        interstitialAd.setAdClosedListener(
                new AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial ad
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
        coinText = findViewById(R.id.coin);
        titleText = findViewById(R.id.text1);
        subtitleText = findViewById(R.id.text2);
        spinButton = findViewById(R.id.spin_now);
        spinnerImage = findViewById(R.id.spinner);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(view -> onBackPressed());
        random = new Random();
        // Shows the coin balance stored in AppPrefs, or "0" if none has been saved.
        coinText.setText(AppPrefs.getString(getApplicationContext(), AppPrefs.userCoinKey, "0"));
        // If the cooldown flag is already set when the screen opens, a blocking dialog is shown at
        // once. timerText points at its timer view, so the countdown started or refreshed by
        // onStart (which runs after onCreate) writes into it.
        if (AppPrefs.getBoolean(getApplicationContext(), AppPrefs.luckyTimerKey, false)) {
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_box);
            dialog.show();
            dialog.findViewById(R.id.layout);
            ImageView imageView = dialog.findViewById(R.id.icon);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.cry));
            TextView textView = dialog.findViewById(R.id.text);
            textView.setText("Sorry!!!");
            TextView textView1 = dialog.findViewById(R.id.text1);
            textView1.setText("Sorry!try to some times");
            timerText = dialog.findViewById(R.id.timer);
            timerText.setVisibility(View.VISIBLE);
            TextView done = dialog.findViewById(R.id.done);
            done.setText("Done");
            done.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Leaves the screen through onBackPressed, so the user cannot spin
                            // while the cooldown lasts.
                            onBackPressed();
                            if (interstitialAd.interstitialAd.isLoaded()) {
                                // Show the ad if it's ready.
                                interstitialAd.interstitialAd.show();
                            }
                        }
                    });
        }

        spinButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The limit is checked before any animation starts. When the stored count
                        // is exactly 5, the click only sets the cooldown flag, shows the dialog
                        // and starts the timer if it is not already running.
                        if (AppPrefs.getInt(getApplicationContext(), AppPrefs.spinnerCountKey, 0) == 5) {
                            AppPrefs.saveBoolean(getApplicationContext(), AppPrefs.luckyTimerKey, true);
                            Dialog dialog;
                            dialog = new Dialog(Lucky_Spinner.this);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.dialog_box);
                            dialog.show();
                            ImageView imageView = dialog.findViewById(R.id.icon);
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.cry));
                            TextView textView = dialog.findViewById(R.id.text);
                            textView.setText("Sorry!!!");
                            TextView textView1 = dialog.findViewById(R.id.text1);
                            textView1.setText("Sorry!try to some times");
                            timerText = dialog.findViewById(R.id.timer);
                            timerText.setVisibility(View.VISIBLE);
                            if (!timerRunning)
                                startTimer();
                            TextView done = dialog.findViewById(R.id.done);
                            done.setText("Done");
                            done.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            onBackPressed();
                                            if (interstitialAd.interstitialAd.isLoaded()) {
                                                // Show the ad if it's ready.
                                                interstitialAd.interstitialAd.show();
                                            }
                                        }
                                    });
                            // Stops here so no spin happens once the limit is reached.
                            return;
                        }
                        // Starting from the previous stop angle reduced to 0 to 359 matches what
                        // setFillAfter left on screen, so the wheel does not jump back to 0.
                        lastRotation = rotation % 360;
                        // Adds 720 so that every spin makes at least two full turns before the
                        // random 0 to 359 degree remainder.
                        rotation = (random.nextInt(360) + 720);
                        RotateAnimation rotate = new RotateAnimation(
                                lastRotation,
                                rotation,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f);
                        // A 3.6 second animation slowed by DecelerateInterpolator, pivoting on the
                        // image centre.
                        rotate.setDuration(3600);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new DecelerateInterpolator());
                        // add a listener to get the end result
                        rotate.setAnimationListener(
                                new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Inverts the stop angle before the lookup; for example,
                                        // rotation 900 gives 360 - 180 = 180, which maps to "0".
                                        String prize = prizeForAngle(360 - (rotation % 360));
                                        dialog = new Dialog(Lucky_Spinner.this);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setContentView(R.layout.dialog_box);
                                        dialog.show();
                                        ImageView imageView = dialog.findViewById(R.id.icon);
                                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                                        TextView textView = dialog.findViewById(R.id.text);
                                        textView.setText("Congratulation");
                                        TextView textView1 = dialog.findViewById(R.id.text1);
                                        textView1.setText("You Have Earn +" + prize + " Coins");
                                        timerText = dialog.findViewById(R.id.timer);
                                        timerText.setVisibility(View.GONE);
                                        TextView done = dialog.findViewById(R.id.done);
                                        done.setText("Collect");
                                        done.setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The ad is shown before the counter and server
                                                        // steps; those steps still run whether or not an ad
                                                        // was ready.
                                                        if (interstitialAd.interstitialAd.isLoaded()) {
                                                            // Show the ad if it's ready.
                                                            interstitialAd.interstitialAd.show();
                                                        }
                                                        // The counter is read from AppPrefs, raised by one
                                                        // and saved before the request is sent, so a spin
                                                        // counts even if the request fails.
                                                        spinCount = AppPrefs.getInt(getApplicationContext(), AppPrefs.spinnerCountKey, 0) + 1;
                                                        AppPrefs.saveInt(getApplicationContext(), AppPrefs.spinnerCountKey, spinCount);
                                                        // The email is taken from AppPrefs and URL-encoded;
                                                        // the prize string is appended as the coin parameter
                                                        // exactly as returned.
                                                        String url2 = "https://app.example/giftcards_cms8/coin.php?email=" + Uri.encode(AppPrefs.getString(getApplicationContext(), AppPrefs.userEmailKey, ""));
                                                        String url = url2 + "&coin=" + prize;
                                                        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, url,
                                                                new Response.Listener<String>() {
                                                                    @Override
                                                                    public void onResponse(String response) {
                                                                        Log.d("Responce", response);
                                                                        JSONObject obj = null;
                                                                        try {
                                                                            obj = new JSONObject(response);
                                                                            // The coin display is refreshed from the server
                                                                            // through AppPrefs.fetchUserCoins only when the
                                                                            // response's "success" field equals this literal. A
                                                                            // body that is not JSON or lacks the field ends in
                                                                            // the catch, and the display is left unchanged.
                                                                            if (obj.getString("success").equals("sucess")) {
                                                                                AppPrefs.fetchUserCoins(getApplicationContext(), coinText);
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                },
                                                                new Response.ErrorListener() {
                                                                    @Override
                                                                    public void onErrorResponse(VolleyError error) {
                                                                        VolleyLog.e("responce error", "Error: " + error.getMessage());
                                                                        // Shows the Volley error message to the user as a
                                                                        // toast.
                                                                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                        ));
                                                        // Closes the prize dialog whatever the outcome of
                                                        // the request, which finishes later and on its own.
                                                        dialog.dismiss();
                                                        // Re-reads the counter just saved. The fifth collect
                                                        // sets the cooldown flag and opens the blocking
                                                        // dialog right away, instead of waiting for the next
                                                        // spin click.
                                                        if (AppPrefs.getInt(getApplicationContext(), AppPrefs.spinnerCountKey, 0) == 5) {
                                                            AppPrefs.saveBoolean(getApplicationContext(), AppPrefs.luckyTimerKey, true);
                                                            Dialog dialog;
                                                            dialog = new Dialog(Lucky_Spinner.this);
                                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            dialog.setContentView(R.layout.dialog_box);
                                                            dialog.show();
                                                            ImageView imageView = dialog.findViewById(R.id.icon);
                                                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.cry));
                                                            TextView textView = dialog.findViewById(R.id.text);
                                                            textView.setText("Sorry!!!");
                                                            TextView textView1 = dialog.findViewById(R.id.text1);
                                                            textView1.setText("Sorry!try to some times");
                                                            timerText = dialog.findViewById(R.id.timer);
                                                            timerText.setVisibility(View.VISIBLE);
                                                            //save the timer by current time millisec

                                                            if (!timerRunning)
                                                                startTimer();
                                                            TextView done = dialog.findViewById(R.id.done);
                                                            done.setText("Done");
                                                            done.setOnClickListener(
                                                                    new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            dialog.dismiss();
                                                                            onBackPressed();
                                                                            if (interstitialAd.interstitialAd.isLoaded()) {
                                                                                // Show the ad if it's ready.
                                                                                interstitialAd.interstitialAd.show();
                                                                            }
                                                                        }
                                                                    });

                                                        }
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                        spinnerImage.startAnimation(rotate);
                    }
                });
    }


    /**
     * Schedules the countdown from the current millisLeft and records endTime as now plus that
     * amount; onStop saves endTime so the countdown can be resumed.
     */
    private void startTimer() {
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        long currentTimeMillis = System.currentTimeMillis();
        Log.e("Ctime", "startTimer: " + sdf.format(new Date(currentTimeMillis)));
        Log.e("MMMTIME", "startTimer: " + sdf.format(new Date(millisLeft)));
        Log.e("JTime", "startTimer: " + sdf.format(new Date(millisLeft)));
        Log.e("Ebefor", "startTimer: " + sdf.format(new Date(endTime)));
        // endTime must be computed before the timer starts; onStart later subtracts the current
        // time from it.
        endTime = currentTimeMillis + millisLeft;
        Log.e("Eafter", "startTimer: " + sdf.format(new Date(endTime)));
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps millisLeft current each second, so onStop saves a correct value and the
                // display follows.
                millisLeft = millisUntilFinished;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                // The last tick leaves millisLeft under one hour, so with timerRunning now false,
                // refreshTimer takes its reset branch.
                refreshTimer();
            }
        }.start();

        timerRunning = true;
        refreshTimer();
    }

    /**
     * If the timer is running, only the display is updated. If it is stopped with less than a full
     * hour left, the cooldown is treated as over: the counter and flag are reset and millisLeft
     * returns to one hour. A stopped timer with exactly one hour left is a cooldown never started
     * and is left alone.
     */
    private void refreshTimer() {
        if (timerRunning) {

            System.out.print("hsduh");
            updateTimerText();
        } else if (millisLeft < 1000 * 3600) {
            AppPrefs.saveInt(getApplicationContext(), AppPrefs.spinnerCountKey, 0);
            AppPrefs.saveBoolean(getApplicationContext(), AppPrefs.luckyTimerKey, false);
            millisLeft = 1000 * 3600;
            updateTimerText();
        }
    }

    private void updateTimerText() {
        // Each part is reduced by its larger unit, giving hours modulo 24, minutes modulo 60 and
        // seconds modulo 60. Example: 1,234,000 ms is 1234 s, which gives 0 h, 20 min and 1234 -
        // 1200 = 34 s, shown as "00:20:34".
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millisLeft)
                - (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft)
                - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft)
                - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        // timerText is written only while the cooldown flag is set, which is when a dialog has
        // assigned timerText; otherwise the field may still be unset.
        if (AppPrefs.getBoolean(getApplicationContext(), AppPrefs.luckyTimerKey, false)) {
            timerText.setText(timeFormatted);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the countdown state before the activity becomes invisible, and cancels the timer
        // so it does not tick while stopped; onStart reads the same three keys.
        SharedPreferences.Editor editor = getSharedPreferences("prefs1", MODE_PRIVATE).edit();
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTime);
        editor.apply();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("prefs1", MODE_PRIVATE);
        // Defaults to one full hour and not running, which refreshTimer treats as a cooldown that
        // has not started.
        millisLeft = prefs.getLong("millisLeft1", 1000 * 3600);
        timerRunning = prefs.getBoolean("timerRunning1", false);
        Log.e("LeftTime", "onStart: " + millisLeft);
        Log.e("Runingtime", "onStart: " + timerRunning);
        // Shows the saved value first; when the timer was running, the code below recomputes
        // millisLeft from the wall clock.
        updateTimerText();
        refreshTimer();
        if (timerRunning) {
            endTime = prefs.getLong("endTime1", 0);
            Log.e("End", "onStart: " + endTime);
            Log.e("System", "onStart: " + System.currentTimeMillis());
            // Time left is the saved end minus now, so time spent away from the screen is counted.
            millisLeft = endTime - System.currentTimeMillis();
            // A cooldown that ended while the screen was stopped is finished here: with millisLeft
            // at 0 and timerRunning false, refreshTimer resets the counter and clears the flag.
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                refreshTimer();
            } else {
                // startTimer sets endTime again from the current time plus the remaining time,
                // which keeps it close to the saved end.
                startTimer();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation goes through returnToMain instead of the default behaviour, so the user
        // always lands on MainActivity.
        returnToMain();
        returnToMain();
        finish();
    }


    private void returnToMain() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and removes activities above it
        // from the task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
