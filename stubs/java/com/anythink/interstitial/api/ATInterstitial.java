// Plain stand-in for the TopOn (AnyThink) ad SDK, which is not rebuilt: no ad is ever available.
// A load posts onInterstitialAdLoadFail on the main thread.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

public class ATInterstitial {

    private ATInterstitialListener listener;

    /**
     * Both arguments are dropped here, while the SDK loads its ad for this placement.
     */
    public ATInterstitial(Context context, String placementId) {
    }

    /** Records that the user reached the ad scenario; nothing to record here. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, so no download callback ever fires, unlike the SDK, which keeps this listener.
     */
    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(AdError.noFill());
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
