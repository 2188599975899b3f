// Stand-in for the ad network SDK's RewardItem: the reward a watched rewarded ad hands over.
package com.tellevio.freegiftcard;

public final class RewardItem {
}
