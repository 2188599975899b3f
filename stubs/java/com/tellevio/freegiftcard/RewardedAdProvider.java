// Stand-in for the ad network SDK's rewarded ad provider: hands out rewarded ads.
package com.tellevio.freegiftcard;

import android.content.Context;

public final class RewardedAdProvider {
    private static final RewardedAdProvider instance = new RewardedAdProvider();

    public static RewardedAdProvider getInstance() {
        return instance;
    }

    public RewardedAdManager getRewardedAd(Context context) {
        return new RewardedAdManager();
    }
}
