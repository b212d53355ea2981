// Stand-in for the ad SDK's MobileAds: only the members the app calls. It shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new instance on each call in this stub; the SDK hands out one shared instance.
        return new RewardedVideoAd();
    }
}
