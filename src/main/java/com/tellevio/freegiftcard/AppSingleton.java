package com.tellevio.freegiftcard;

/**
 * getInstance creates the instance on its first call and returns that one afterwards.
 * interstitialAd is static and shared regardless of the instance.
 */
public final class AppSingleton{

    private static AppSingleton instance;


    static InterstitialAdHelper interstitialAd;

    static public AppSingleton getInstance() {

        if(instance == null)
        {
            instance =new AppSingleton();
        }
        return instance;
    }


}
