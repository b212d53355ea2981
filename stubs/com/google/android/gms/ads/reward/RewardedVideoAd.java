// Stand-in for the ad SDK's rewarded video: a load reports back through the main looper, and a
// loaded video, when shown, reports the reward as a watched video would. It plays nothing.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // Always succeeds in this stub and never calls onRewardedVideoAdFailedToLoad, as the SDK
        // can.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onRewarded at once, with none of the opened, started, completed or closed calls the
     * SDK makes.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRewarded(new RewardItem());
        }
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
    }
}
