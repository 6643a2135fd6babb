// Plain stand-in for the TopOn (AnyThink) ad SDK, which is not rebuilt: no ad is ever available.
// A load posts onRewardedVideoAdFailed on the main thread.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private ATRewardVideoListener listener;

    /**
     * Both arguments are dropped here, while the SDK loads the reward video for this placement.
     */
    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailed(AdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** No ad is ever ready, so there is nothing to show. */
    public void show(Activity activity) {
    }
}
