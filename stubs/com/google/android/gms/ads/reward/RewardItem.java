// Stand-in for the ad SDK's RewardItem: the reward handed to onRewarded.
package com.google.android.gms.ads.reward;

/**
 * Has no type or amount, unlike the SDK's RewardItem with getType() and getAmount().
 */
public class RewardItem {
}
