// Stand-in for the ad network SDK's rewarded ad listener: told what a rewarded ad does.
package com.tellevio.freegiftcard;

public interface RewardAdListener {
    void onAdStarted();

    void onAdCompleted();

    void onRewardCountChanged(int i);

    void onRewardItemLoaded(RewardItem rewardItem);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdDismissed();

    void onAdFailedToLoad();
}
