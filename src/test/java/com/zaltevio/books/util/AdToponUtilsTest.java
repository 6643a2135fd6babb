/*
 * Checks that AdToponUtils reports a missing ad through onNoAdError, first for a splash ad in
 * StartActivity's splash container and then for an interstitial, since the ad SDK classes here
 * never fill a load. A one-element array lets the anonymous listeners record which callback fired.
 */
package com.zaltevio.books.util;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.splashad.api.ATSplashAd;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AdToponUtilsTest extends AppTestBase {

    @Test
    public void splashAndInterstitialWithoutAnAdReachOnNoAdError() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        String[] heard = {null};
        new AdToponUtils(start, start, "test").showSplashAd("b0000000000001", "1",
                start.findViewById(R.id.start_splash_container), "", new AdToponUtils.StartListener() {
                    @Override
                    public void onAdLoaded(ATSplashAd splashAd) {
                        heard[0] = "loaded";
                    }

                    @Override
                    public void onNoAdError(ATSplashAd splashAd) {
                        heard[0] = "noAd";
                    }

                    @Override
                    public void onAdDismiss(ATSplashAd splashAd) {
                        heard[0] = "dismiss";
                    }

                    @Override
                    public void onAdLoadTimeout(ATSplashAd splashAd) {
                        heard[0] = "timeout";
                    }
                });
        // The failure is posted to the main looper, so the test waits for the callback instead of
        // asserting right after the call.
        waitUntil(() -> heard[0] != null);
        assertEquals("noAd", heard[0]);

        // Cleared so the second wait cannot pass on the splash result.
        heard[0] = null;
        new AdToponUtils(start, start, "test").showATInterstitialAd("b0000000000002", "2", new AdToponUtils.InterstitialListener() {
            @Override
            public void onAdLoaded(ATInterstitial interstitial) {
                heard[0] = "loaded";
            }

            @Override
            public void onNoAdError(ATInterstitial interstitial) {
                heard[0] = "noAd";
            }
        });
        waitUntil(() -> heard[0] != null);
        assertEquals("noAd", heard[0]);
    }
}
