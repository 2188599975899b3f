/*
 * Shows the splash layout and starts loading an interstitial ad, then checks connectivity. With a
 * connected network it opens the email screen after three seconds and closes itself; otherwise it
 * shows a non-cancelable alert and goes no further.
 */
package com.tellevio.freegiftcard;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

public class Splash_screen extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        AppSingleton.getInstance();
        // The helper is kept in a static AppSingleton field, so the ad it loads outlives this
        // activity.
        AppSingleton.interstitialAd =new InterstitialAdHelper(this);
        AppSingleton.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AppSingleton.interstitialAd.loadAd(new AdRequest.Builder().build());



        ConnectivityManager cmg=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork=cmg.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that check comes first.
        boolean isConnected = activeNetwork !=null && activeNetwork.isConnected();

        if (isConnected){

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(Splash_screen.this,Email_Activity.class));
                    // finish keeps the splash off the back stack.
                    finish();
                }
            },3000);

        }else{

            AlertDialog alertDialog =new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Internet Problem");
            alertDialog.setMessage("No internet connection");
            alertDialog.show();
            alertDialog.setCancelable(false);

        }
    }
}
