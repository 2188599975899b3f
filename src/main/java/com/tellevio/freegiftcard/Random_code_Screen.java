/*
 * Shows a rolling gift code for ten seconds, then hands the code on screen at that moment to the
 * generate_code screen. onCreate sets up the banner and views and starts the segmented bar. It
 * then schedules the hand-off on the main-thread handler and starts a worker thread that every 100
 * ms posts a new random code to that same handler. The timer and the code updates share one
 * handler, so clearing it on back cancels both.
 */
package com.tellevio.freegiftcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;

import java.util.Random;

public class Random_code_Screen extends BaseActivity {
    ImageView imageView;
    ProgressDialog progressDialog;
    TextView textView;
    SegmentedProgressBar progressBar;
    TextView randomStringText;
    RelativeLayout progressLayout;
    /**
     * Counts the passes made by the worker loop. It lives on the activity instance, so each new
     * screen starts again from 0 and the loop makes at most 300 passes.
     */
    int counter = 0;
    /**
     * Created on the main thread together with the activity, so every Runnable posted to it, from
     * the timer or from the worker thread, runs on the UI thread where views may be touched.
     */
    Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_code__screen);

        LinearLayout adLayout = findViewById(R.id.banner_container);

        // Check ad configuration and load banner ad accordingly
        if (AdConfig.isAdEnabled()) {
            String bannerId = getString(R.string.banner_id3);
            adLayout.setVisibility(View.VISIBLE);
            AppPrefs.loadBannerAd(this, adLayout, bannerId);
        } else {
            adLayout.setVisibility(View.GONE);
        }


        imageView = (ImageView) findViewById(R.id.image);
        textView = (TextView) findViewById(R.id.text);
        progressLayout = (RelativeLayout) findViewById(R.id.progress);
        progressBar = (SegmentedProgressBar) findViewById(R.id.progressbar);
        randomStringText = (TextView) findViewById(R.id.random_string);

        progressDialog = new ProgressDialog(Random_code_Screen.this);
        progressDialog.setMessage("Loading..");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();


        progressDialog.dismiss();
        progressLayout.setVisibility(View.VISIBLE);



        // startBar is called only when the layout just made visible is showing and the bar is not
        // already running, so a bar that is already running is never started a second time.
        if (progressLayout.getVisibility() == View.VISIBLE && !progressBar.isRunningBar()) {
            progressBar.startBar();
        }

        // The 10000 ms delay sets how long this screen stays up. The timer is independent of how
        // many codes the thread below has shown; going back removes it.
        handler.postDelayed(new Runnable() {

            // The extra holds whatever text the code view shows at this instant. With a new code
            // every 100 ms, that is roughly the hundredth code generated.
            @Override
            public void run() {
                // Move on to the code screen once the timer is over
                startActivity(new Intent(Random_code_Screen.this, generate_code.class)
                        .putExtra("code", randomStringText.getText().toString()));


                // close this activity
                finish();
            }
        }, 10000);



        // The worker thread only counts, sleeps and posts. Each code is built and set inside a
        // Runnable that the UI-thread handler runs, so this thread never touches a view itself.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // The loop runs 300 passes with a 100 ms sleep each, which is about 30 seconds of
                // updates. That is longer than the 10 second timer above, so it stops once this
                // screen is finishing.
                while (counter < 300 && !isFinishing()) {
                    counter++;
                    // Show a new random XXXX-XXXX-XXXX-XXXX code on the UI thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // The alphabet has 62 symbols: 10 digits, 26 upper-case and 26
                            // lower-case letters. random.nextInt(62) gives each index an equal
                            // chance.
                            char[] chars = "0123456789QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm".toCharArray();
                            StringBuilder sb = new StringBuilder();
                            Random random = new Random();
                            for (int j = 0; j < 4; j++) {
                                char c = chars[random.nextInt(chars.length)];
                                sb.append(c);

                            }
                            StringBuilder sb1 = new StringBuilder();
                            for (int j = 0; j < 4; j++) {
                                char c = chars[random.nextInt(chars.length)];
                                sb1.append(c);

                            }
                            StringBuilder sb2 = new StringBuilder();
                            for (int j = 0; j < 4; j++) {
                                char c = chars[random.nextInt(chars.length)];
                                sb2.append(c);

                            }
                            StringBuilder sb3 = new StringBuilder();
                            for (int j = 0; j < 4; j++) {
                                char c = chars[random.nextInt(chars.length)];
                                sb3.append(c);

                            }

                            // Four groups of four symbols joined with three dashes always make 19
                            // characters, for example aB3x-9QwE-Lm0z-Ty7K.
                            randomStringText.setText(sb.toString() + "-" + sb1.toString() + "-" + sb2.toString() + "-" + sb3.toString());

                        }
                    });
                    try {

                        //Sleep thread for 100 ms
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace. The loop carries on and posts the
                        // next code at once, with no sleep for that pass.
                        e.printStackTrace();
                    }
                }
            }
        });
        //Start Thread
        thread.start();

    }

    @Override
    public void onBackPressed() {
        // Clearing every pending message on the shared handler cancels the ten-second hand-off and
        // any code updates not yet run, so going back never opens generate_code.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
