// Stand-in for the ad network SDK's rewarded video ad: fills every request, plays nothing.
package com.tellevio.freegiftcard;

import android.os.Handler;
import android.os.Looper;

public final class RewardedAdManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdListener listener;
    private boolean loaded;

    public void loadAd(String adUnitId, AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdStarted();
            listener.onAdCompleted();
            listener.onRewardItemLoaded(new RewardItem());
            listener.onAdDismissed();
        }
    }
}
