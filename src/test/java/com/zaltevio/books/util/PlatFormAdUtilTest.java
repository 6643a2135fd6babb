/*
 * Exercises PlatFormAdUtil's start, video, screen and banner ads in StartActivity. The start ad
 * must lead to exactly one MainActivity start whether the server is unreachable, answers an empty
 * payload, or the close path runs twice. The video listener must hear success when ads are off and
 * error on each failure. Screen and banner ads must reach the server only for a non-VIP user with
 * ads on. Ad results are counted from the banner views added to the container and from the util's
 * log lines.
 */
package com.zaltevio.books.util;

import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.ui.activity.MainActivity;
import com.zaltevio.books.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlatFormAdUtilTest extends AppTestBase {

    private static StartActivity host() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void startAdEndsInMainOnceEvenWithoutTheServerOrWithAnEmptyAnswer() throws Exception {
        StartActivity start = host();
        // The server address is swapped through the books.server property and put back in finally,
        // so later tests use the usual server.
        String server = System.getProperty("books.server");
        System.setProperty("books.server", "http://127.0.0.1:1");
        try {
            PlatFormAdUtil.getStartAd(start, start.findViewById(R.id.start_splash_container));
            // Each check idles the looper 200 ms, so delayed steps of the start flow get to run
            // before isFinishing is read.
            waitUntil(() -> {
                idleFor(200);
                return start.isFinishing();
            });
        } finally {
            System.setProperty("books.server", server);
        }
        assertEquals(MainActivity.class.getName(), nextStarted(start));

        StartActivity again = host();
        // A success whose payload is an empty string must still lead to the main screen.
        try (FixedAnswerServer empty = new FixedAnswerServer(200, "{\"payload\":\"\"}")) {
            PlatFormAdUtil.getStartAd(again, again.findViewById(R.id.start_splash_container));
            waitUntil(() -> {
                idleFor(200);
                return again.isFinishing();
            });
        }
        assertEquals(MainActivity.class.getName(), nextStarted(again));

        // an ad's success and then its close both go to the main screen: it starts once
        StartActivity third = host();
        PlatFormAdUtil.goToMainActivity(third, third.findViewById(R.id.start_splash_container));
        PlatFormAdUtil.goToMainActivity(third, third.findViewById(R.id.start_splash_container));
        // Time moves on 1500 ms so a delayed start from either call has run before the queue is
        // read; the second read must find nothing.
        idleFor(1500);
        assertEquals(MainActivity.class.getName(), nextStarted(third));
        assertNull(nextStarted(third));
    }

    @Test
    public void videoAdListenerHearsSuccessWhenAdsAreOffAndErrorWhenNoAdComes() throws Exception {
        StartActivity start = host();
        String[] heard = {null};
        PlatFormAdUtil.AdListener listener = new PlatFormAdUtil.AdListener() {
            @Override
            public void success() {
                heard[0] = "success";
            }

            @Override
            public void error() {
                heard[0] = "error";
            }

            @Override
            public void close() {
                heard[0] = "close";
            }
        };
        PlatFormAdUtil.getVideoAd(start, listener);
        // Asserted without waiting: with the ad switch at its default, the listener hears success
        // within the call.
        assertEquals("success", heard[0]);

        heard[0] = null;
        // 0 turns ads on, so the call now tries to load and, with no ad, ends in error.
        SPUtils.getInstance().put("app.ad.switch", "0");
        PlatFormAdUtil.getVideoAd(start, listener);
        waitUntil(() -> heard[0] != null);
        assertEquals("error", heard[0]);

        heard[0] = null;
        // A 503 answer from the server must also end in error.
        try (FixedAnswerServer down = new FixedAnswerServer(503, "")) {
            PlatFormAdUtil.getVideoAd(start, listener);
            waitUntil(() -> heard[0] != null);
        }
        assertEquals("error", heard[0]);

        // a TopOn video that fails to load
        heard[0] = null;
        // The ad settings sit in payload.data with code 0; naming toponad as the platform still
        // ends in error, as no TopOn ad ever loads here.
        try (FixedAnswerServer topOn = new FixedAnswerServer(200, "{\"payload\":{\"code\":\"0\",\"data\":"
                + "{\"adPlatform\":\"toponad\",\"adAppId\":\"a0000000000001\",\"adCodeId\":\"b0000000000005\"}}}")) {
            PlatFormAdUtil.getVideoAd(start, listener);
            waitUntil(() -> heard[0] != null);
        }
        assertEquals("error", heard[0]);
    }

    @Test
    public void screenAndBannerAdsAskNothingWhenAdsAreOffOrTheUserIsVip() {
        StartActivity start = host();
        FrameLayout container = start.findViewById(R.id.start_splash_container);
        // With the ad switch at its default, neither call should reach the server.
        PlatFormAdUtil.getScreenAd(start, "", false);
        PlatFormAdUtil.getBannerAd(start, "", container, false);
        // Ads are on, but the user is VIP through a token, type 1 and a later expiry, so still no
        // request.
        SPUtils.getInstance().put("app.ad.switch", "0");
        ResponseUtils.setUserToken("token-vip");
        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate("2099-12-31");
        PlatFormAdUtil.getScreenAd(start, "", false);
        PlatFormAdUtil.getBannerAd(start, "", container, false);

        // only these two, for a user who is not VIP, reach the server
        ResponseUtils.loginOut();
        PlatFormAdUtil.getScreenAd(start, "", false);
        PlatFormAdUtil.getBannerAd(start, "", container, false);
        waitUntil(() -> screenAdAnswers() > 0 && bannerViews(container) > 0);
        // Extra time after the first answers lets any late answer from the earlier calls show up,
        // so counts of exactly one prove those calls sent nothing.
        runFor(500);
        assertEquals(1, screenAdAnswers());
        assertEquals(1, bannerViews(container));
    }

    /**
     * Counts only ATBannerView children, so other views in the splash container are ignored.
     */
    private static int bannerViews(FrameLayout container) {
        int banners = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ATBannerView) {
                banners++;
            }
        }
        return banners;
    }

    /** The interstitial's answers: the stand-in has no ad and the util logs it. */
    private static long screenAdAnswers() {
        // Counts log lines under tag PlatFormAdUtil whose message starts with show: getScreenAd.
        return ShadowLog.getLogsForTag("PlatFormAdUtil").stream().filter(l -> l.msg.startsWith("show: getScreenAd")).count();
    }
}
