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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Show. */
    public void b() {
        if (loaded) {
            loaded = false;
            listener.onRewarded(new RewardItem());
        }
    }

    /** Pause. */
    public void a(Context context) {
    }

    /** Resume. */
    public void b(Context context) {
    }

    /** Destroy. */
    public void c(Context context) {
        listener = null;
    }
}
