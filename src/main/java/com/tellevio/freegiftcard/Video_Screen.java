/*
 * Lets the user earn coins by watching rewarded videos, capped by a stored claim count and an
 * hour-long lockout. Each claim tap shows a loaded ad and bumps the count in preferences. The tap
 * that finds the count at four saves a lock flag, shows a non-cancelable dialog and starts a
 * one-hour countdown; while the flag is set, the same dialog opens with the screen. A completed ad
 * opens a reward dialog whose Collect button reports the email and coin amount to a server. The
 * countdown's end time is saved in onStop and read back in onStart, so the lockout keeps running
 * while the screen is gone.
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

public class Video_Screen extends BaseActivity implements RewardAdListener {


    private RewardedAdManager rewardedAd;
    private InterstitialAdHelper interstitialAd;
    TextView coinView;
    Button claimButton;
    ImageView iconView,backButton;
    /**
     * Only the reward dialog from onAdCompleted is stored here; the lock dialogs are local
     * variables that shadow it.
     */
    Dialog dialog;
    TextView timerView;
    /**
     * Stored count plus one, computed before the lock check and saved after it.
     */
    int claimCount=0;


    /**
     * Timer state shared by the countdown callbacks, onStop and onStart: millisLeft is the time
     * still to run, and endTimeMillis is the wall-clock time at which it reaches zero.
     */
    public boolean timerRunning;
    public long millisLeft, endTimeMillis;
    private int tapCount=0;



    /**
     * Kept so onStop can cancel it; each startCountDown creates a new one.
     */
    private CountDownTimer countDownTimer;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video__screen);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rewardedAd =RewardedAdProvider.getInstance().getRewardedAd(this);
        rewardedAd.setRewardAdListener(this);
        loadRewardedAd();

        LinearLayout bannerAdContainer=findViewById(R.id.banner_container);
        if (AdConfig.isAdEnabled()) {
            String bannerAdId=getString(R.string.banner_id3);
            bannerAdContainer.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this,bannerAdContainer,bannerAdId);
        }else {
            bannerAdContainer.setVisibility(View.GONE);
        }


        interstitialAd =new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.Inter_id3));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdClosedListener(new AdClosedListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        coinView=findViewById(R.id.coin);
        claimButton=findViewById(R.id.claim);
        iconView=findViewById(R.id.icon);
        backButton=findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        coinView.setText(AppPrefs.getString(getApplicationContext(),AppPrefs.userCoinKey,"0"));

        // Lock left from an earlier claim limit: the dialog appears at once and cannot be
        // cancelled with Back, so Done, which leaves the screen, is the only control that closes
        // it.
        if (AppPrefs.getBoolean(getApplicationContext(),AppPrefs.videoScreenKey,false)){

            Dialog dialog=new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_box);
            dialog.setCancelable(false);
            dialog.show();

            dialog.findViewById(R.id.layout);
            ImageView icon=dialog.findViewById(R.id.icon);
            icon.setImageDrawable(getResources().getDrawable(R.drawable.cry));
            TextView text=dialog.findViewById(R.id.text);
            text.setText("Sorry!!!");
            TextView text1=dialog.findViewById(R.id.text1);
            text1.setText("Sorry!try to some times");
            // Assigning timerView here lets updateTimerText, called from onStart after onCreate,
            // write the remaining time into this dialog.
            timerView=dialog.findViewById(R.id.timer);
            timerView.setVisibility(View.VISIBLE);
            TextView done=dialog.findViewById(R.id.done);
            done.setText("Done");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onBackPressed();

                    // The interstitial is shown after returning to MainActivity has been started,
                    // and only if it has already loaded.
                    if (interstitialAd.interstitialAd.isLoaded()) {
                        interstitialAd.interstitialAd.show();
                    }
                }
            });


        }

        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                claimCount=AppPrefs.getInt(getApplicationContext(),AppPrefs.videoCountKey,0)+1;
                // The check uses the count from before this tap, so taps with stored counts 0 to 3
                // may show an ad, and the tap that finds 4 locks the screen instead.
                if (AppPrefs.getInt(getApplicationContext(),AppPrefs.videoCountKey,0)==4){


                    // Saved before the timer starts because updateTimerText only writes the timer
                    // while this flag is true.
                    AppPrefs.saveBoolean(getApplicationContext(),AppPrefs.videoScreenKey,true);

                    Dialog dialog=new Dialog(Video_Screen.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_box);
                    dialog.setCancelable(false);
                    dialog.show();

                    ImageView icon=dialog.findViewById(R.id.icon);
                    icon.setImageDrawable(getResources().getDrawable(R.drawable.cry));
                    TextView text=dialog.findViewById(R.id.text);
                    text.setText("Sorry!!!");
                    TextView text1=dialog.findViewById(R.id.text1);
                    text1.setText("Sorry!try to some times");
                    timerView=dialog.findViewById(R.id.timer);
                    timerView.setVisibility(View.VISIBLE);

                    if (!timerRunning){
                        startCountDown();
                    }



                    TextView done=dialog.findViewById(R.id.done);
                    done.setText("Done");
                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            onBackPressed();

                            if (interstitialAd.interstitialAd.isLoaded()) {
                                interstitialAd.interstitialAd.show();
                            }
                        }
                    });
                }else if (rewardedAd.isLoaded()) {
                    // When no ad has loaded yet, the tap shows nothing but still counts.
                    rewardedAd.show();
                }
                // Runs on every branch, so the locking tap itself stores 5.
                AppPrefs.saveInt(getApplicationContext(),AppPrefs.videoCountKey,claimCount);


            }
        });


    }

    private void startCountDown() {


        // The end time is fixed here so onStart can rebuild the remaining time after a stop.
        endTimeMillis = System.currentTimeMillis() + millisLeft;
        // Counts down from millisLeft, which is one hour when started from the idle state, and
        // ticks once a second.
        countDownTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                updateTimerText();
            }

            @Override
            public void onFinish() {
                // Clearing the flag first sends updateTimerState to its reset branch, since
                // millisLeft then holds the last tick's value, which is below one hour.
                timerRunning = false;
                updateTimerState();
            }
        }.start();
        timerRunning = true;
        updateTimerState();
    }
    private void updateTimerState() {
        if (timerRunning) {
            System.out.print("hsduh");
            updateTimerText();
        } else {
            // A stopped timer with less than an hour left means the lockout has ended or expired.
            // The count and lock flag are cleared, and millisLeft is primed with a full hour for
            // the next lock. Stopped at exactly one hour is the idle state and changes nothing.
            if (millisLeft < 3600000) {
                AppPrefs.saveInt(getApplicationContext(),AppPrefs.videoCountKey,0);
                AppPrefs.saveBoolean(getApplicationContext(),AppPrefs.videoScreenKey,false);
                millisLeft = 3600000;
                updateTimerText();
            }
        }
    }
    private void updateTimerText() {


        // Hours are taken modulo 24, and minutes and seconds modulo 60, by subtracting the larger
        // unit. For example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
        // seconds, shown as 01:02:05.
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millisLeft) - (int) TimeUnit.DAYS
                .toHours(TimeUnit.MILLISECONDS.toDays(millisLeft));
         int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisLeft) - (int) TimeUnit.HOURS
                .toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft));
         int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisLeft) - (int) TimeUnit.MINUTES
                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft));
        String timeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours,  minutes, seconds);



        // timerView is only assigned in a lock dialog, so text is written only while the lock flag
        // is set.
        if (AppPrefs.getBoolean(getApplicationContext(),AppPrefs.videoScreenKey,false)) {

            timerView.setText(timeText);
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences prefs = Video_Screen.this.getSharedPreferences("prefs2", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("millisLeft1", millisLeft);
        editor.putBoolean("timerRunning1", timerRunning);
        editor.putLong("endTime1", endTimeMillis);
        editor.apply();
        if (countDownTimer != null) {
            // Cancelled so no ticks run while stopped; onStart starts a fresh timer from the saved
            // end time.
            countDownTimer.cancel();
        }
    }
    @Override
    public void onStart() {
        super.onStart();

        SharedPreferences prefs =Video_Screen.this.getSharedPreferences("prefs2", MODE_PRIVATE);
        // Defaults of one hour and not running describe the idle state on first launch.
        millisLeft = prefs.getLong("millisLeft1", 3600000);
        timerRunning = prefs.getBoolean("timerRunning1", false);

        updateTimerText();
        updateTimerState();
        if (timerRunning) {
            endTimeMillis = prefs.getLong("endTime1", 0);
            // Recomputed from the saved end time so time spent away still counts; an end time ten
            // minutes ahead gives 600000 ms.
            millisLeft = endTimeMillis - System.currentTimeMillis();
            // An end time already passed is clamped to zero and handled as a finished countdown,
            // which clears the lock.
            if (millisLeft < 0) {
                millisLeft = 0;
                timerRunning = false;
                updateTimerText();
                updateTimerState();
            } else {
                startCountDown();
            }
        }

    }


    @Override
    public void onBackPressed() {

        Intent in=new Intent(this,MainActivity.class);
        // CLEAR_TOP drops activities above an existing MainActivity in the task instead of adding
        // another copy.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
        finish();
    }

    private void loadRewardedAd() {

        rewardedAd.loadAd(getString(R.string.Reword_id2),
                new AdRequest.Builder().build());
    }
    @Override
    public void onAdDismissed() {
        loadRewardedAd();
    }

    @Override
    public void onAdCompleted() {
        // Reloaded first so the next ad can load while this dialog is open.
        loadRewardedAd();

        dialog=new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_box);
        dialog.show();

        ImageView icon=dialog.findViewById(R.id.icon);
        icon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
        TextView text=dialog.findViewById(R.id.text);
        text.setText("Congratulation");
        TextView text1=dialog.findViewById(R.id.text1);
        TextView done=dialog.findViewById(R.id.done);
        // The reward amount shown and later sent is the first entry of MainActivity.codeList, so
        // that list must be non-empty here.
        text1.setText("You Have Earn +"+MainActivity.codeList.get(0)+" Coins");
        done.setText("Collect");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Uri.encode percent-escapes the email so characters such as @ and + survive in
                // the query.
                String url="https://api.example/giftcards_cms8/coin.php?email="+Uri.encode(AppPrefs.getString(getApplicationContext(),AppPrefs.userEmailKey,""));
                String url1= url+"&coin="+MainActivity.codeList.get(0);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url1, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Responce", response);

                        try {


                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");

                            // Only this exact success value refreshes the coin view from the
                            // server; other values leave it unchanged, and JSON errors are only
                            // logged.
                            if (success.equals("sucess")) {


                                AppPrefs.fetchUserCoins(getApplicationContext(),coinView);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e("responce error", "Error: " + error.getMessage());
                        // Failures are logged and shown as a toast, with no retry and no coin
                        // change.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

                AppController.getInstance().addToRequestQueue(stringRequest);

            }
        });

    }

    @Override
    public void onAdFailedToLoad() {
        // Retries at once after every failure, with no delay or limit.
        loadRewardedAd();
    }
    @Override
    public void onAdStarted() {

    }

    @Override
    public void onRewardCountChanged(int i) {

    }

    @Override
    public void onRewardItemLoaded(RewardItem rewardItem) {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }
}
