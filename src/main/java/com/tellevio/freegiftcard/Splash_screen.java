package com.tellevio.freegiftcard;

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
        AppSingleton.adConfig =new InterstitialAdHelper(this);
        AppSingleton.adConfig.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AppSingleton.adConfig.loadAd(new AdRequest.AdRequestBuilder().build());



        ConnectivityManager cmg=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork=cmg.getActiveNetworkInfo();
        boolean isConnected = activeNetwork !=null && activeNetwork.isConnected();

        if (isConnected){

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(Splash_screen.this,Email_Activity.class));
                    finish();
                }
            },3000);

        }else{

            AppAlertDialog alertDialog =new AppAlertDialog.Builder(this).create();
            alertDialog.setTitle("Internet Problem");
            alertDialog.controller.setMessage("No internet connection");
            alertDialog.show();
            alertDialog.setCancelable(false);

        }
    }
}
