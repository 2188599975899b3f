// Stand-in for the ad network SDK's InterstitialAdHelper: fills every request, shows nothing and closes at once.
package com.tellevio.freegiftcard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAdHelper {

    public final Ad interstitialAd = new Ad();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdClosedListener listener;
    private boolean loaded;

    public InterstitialAdHelper(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public void setAdClosedListener(AdClosedListener listener) {
        this.listener = listener;
    }

    public final class Ad {
        public boolean isLoaded() {
            return loaded;
        }

        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
