// Stand-in for the ad SDK's RewardedVideoAdListener: a() reports a loaded video, onRewarded a watched one.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem rewardItem);
}
