/*
 * Wraps the ad SDK's splash, interstitial, banner and rewarded video formats behind show methods
 * that build the ad, attach listeners, request a load and display it once the SDK reports it
 * ready. Selected outcomes are passed on through small callback interfaces. The activity, context
 * and tag given to the constructor serve the splash, interstitial and banner methods, while
 * showVideoAd takes its own. The interstitial object and the reward flag are fields shared by all
 * calls on one instance. The splash field is replaced on each call, and banner and video objects
 * are locals made per call.
 */
package com.zaltevio.books.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AdToponUtils {

    /**
     * Log tag for the splash, interstitial and banner paths; showVideoAd logs under its own
     * parameter of the same name.
     */
    private String TAG;
    /**
     * Replaced by each showSplashAd call. The splash callbacks read this field rather than a
     * local, so they act on whichever splash was created last.
     */
    private ATSplashAd splashAd;
    private Activity activity;
    private Context context;
    /**
     * Created on the first showATInterstitialAd call and reused afterwards, so its placement and
     * main listener stay those of that first call.
     */
    private ATInterstitial mInterstitialAd;
    /**
     * Set by onReward and read when the rewarded video closes. It is reset at the start of each
     * showVideoAd call and shared by all such calls on this instance.
     */
    private boolean isReward=false;

    public AdToponUtils(Activity activity, Context context, String TAG) {
        this.activity = activity;
        this.context = context;
        this.TAG = TAG;
    }

    /**
     * Requests or shows a splash ad inside mSplashContainer and reports load, failure, timeout and
     * dismissal through startListener. mSplashContainer must already have layout params, because
     * their width and height are read before anything else.
     */
    public void showSplashAd(String placementId, String scenarioId, FrameLayout mSplashContainer,String defaultAdSourceId, StartListener startListener) {
        ViewGroup.LayoutParams layoutParams = mSplashContainer.getLayoutParams();
        splashAd = new ATSplashAd(activity, placementId, new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAdLoaded(boolean b) {
                // If the load callback arrives but the ad is not ready, the caller gets onAdLoaded
                // and nothing is shown, leaving the next step to the caller.
                if (!splashAd.isAdReady()) {
                    startListener.onAdLoaded(splashAd);
                    return;
                }
                // The splash is shown only when the SDK's flag is false. When it is true, nothing
                // is shown and startListener is not called from this branch.
                if (!b) {
                    splashAd.show(activity, mSplashContainer);
                }

            }

            @Override
            public void onAdLoadTimeout() {
                startListener.onAdLoadTimeout(splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
                startListener.onNoAdError(splashAd);

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdShow:\n" + atAdInfo.toString());

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdClick:\n" + atAdInfo.toString());

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                // The dismiss type is only logged; the caller receives just the splash ad.
                Log.i(TAG, "onAdDismiss type:" + atSplashAdExtraInfo.getDismissType() + "\n" + atAdInfo.toString());
                startListener.onAdDismiss(splashAd);
            }
        }, 5000, defaultAdSourceId);

        // Hands the container's width and height to the SDK under key_width and key_height. These
        // are pixels or a layout constant such as MATCH_PARENT, and they are set before loadAd is
        // called below.
        Map<String, Object> localEx = new HashMap<>();
        localEx.put("key_width", layoutParams.width);
        localEx.put("key_height", layoutParams.height);
        splashAd.setLocalExtra(localEx);
        // Records entry into the given scenario for this placement before the ready check and
        // before any show.
        ATSplashAd.entryAdScenario(placementId,scenarioId);
        // Source-level bidding and loading events are only logged; none of them reach
        // startListener.
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());

            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());

            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());

            }
        });

        //检查广告是否加载完成，若完成则展示广告，否则发起请求
        if (splashAd.isAdReady()) {
            Log.i(TAG, "SplashAd is ready to show.");
            // A ready ad is shown through a main-looper Handler after 10 ms rather than directly,
            // so the show runs as a later message on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashAd.show(activity, mSplashContainer);

                }
            }, 10);
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            // When the ad is not ready, the load result arrives later in onAdLoaded, onNoAdError
            // or onAdLoadTimeout above.
            splashAd.loadAd();
        }

    }

    /**
     * Loads an interstitial and shows it as soon as it is ready, reporting readiness and failures
     * through interstitialListener. Every call starts a new load on the shared object.
     */
    public void showATInterstitialAd(String placementId, String scenarioId, InterstitialListener interstitialListener) {
        // 初始化插屏广告对象
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(context, placementId);
            // The listener is attached only once, so it keeps the placementId, scenarioId and
            // interstitialListener of the first call. Arguments passed on later calls are not seen
            // by it.
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // Scenario entry is recorded on every load callback, just before the ready
                    // check.
                    ATInterstitial.entryAdScenario(placementId,scenarioId);
                    // onAdLoaded fires before show and only when the ad is ready. A load callback
                    // with no ready ad reports nothing to the caller.
                    if (mInterstitialAd.isAdReady()) {
                        interstitialListener.onAdLoaded(mInterstitialAd);
                        mInterstitialAd.show(activity);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    // A load failure, like a video error, reaches the caller as onNoAdError.
                    Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                    interstitialListener.onNoAdError(mInterstitialAd);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                    interstitialListener.onNoAdError(mInterstitialAd);
                }
            });
        }
        // load() is called before the download and source-status listeners below are attached on
        // this call. Those two listeners are set again on every call.
        mInterstitialAd.load();

        // App-download progress for download-type ads is only logged, at error level.
        mInterstitialAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadStart: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);

            }

            @Override
            public void onDownloadUpdate(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);

            }

            @Override
            public void onDownloadPause(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadPause: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);

            }

            @Override
            public void onDownloadFinish(ATAdInfo atAdInfo, long totalBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);

            }

            @Override
            public void onDownloadFail(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadFail: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);

            }

            @Override
            public void onInstalled(ATAdInfo atAdInfo, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonInstalled:\n" + "fileName:" + fileName + "\n" + "appName:" + appName);

            }
        });

        // A logging-only source listener, the same as on the splash path.
        mInterstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());

            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());

            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());

            }
        });

    }

    /**
     * Callbacks from showSplashAd, each given the splash ad in use. onAdLoaded is raised only when
     * a load completes but the ad is not ready.
     */
    public interface StartListener {
        void onAdLoaded(ATSplashAd splashAd);

        void onNoAdError(ATSplashAd splashAd);

        void onAdDismiss(ATSplashAd splashAd);

        void onAdLoadTimeout(ATSplashAd splashAd);


    }


    /**
     * Callbacks from showATInterstitialAd; onNoAdError covers both load failures and video errors.
     */
    public interface InterstitialListener {
        void onAdLoaded(ATInterstitial mInterstitialAd);

        void onNoAdError(ATInterstitial mInterstitialAd);


    }


    /**
     * Adds a banner to frameLayout and starts loading it. The view is added before loadAd and
     * stays there until the close callback removes it, and failures are only logged.
     */
    public void showBanner(String placementId, FrameLayout frameLayout) {
        ATBannerView mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(placementId);
        // The width is the display width in pixels, not the container's width, and the height
        // wraps the ad content.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(mBannerView);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d(TAG, "onBannerFailed:" + adError.getFullErrorInfo());

            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // On close the banner removes itself from whatever parent it has, which is
                // frameLayout unless it was moved elsewhere.
                if (mBannerView != null) {
                    if (mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());

            }
        });

        mBannerView.loadAd();
    }

    /**
     * A single callback for showVideoAd, raised only when a rewarded video that earned its reward
     * is closed.
     */
    public interface VideoListener {

        public void onSuccess();
    }

    /**
     * Loads a rewarded video and shows it once ready. videoListener.onSuccess runs at close only
     * if onReward fired in between. The activity, context and TAG parameters shadow the fields of
     * the same names, so the instance's own values are not used here. Load and playback failures
     * show a short toast and never reach videoListener.
     */
    public void showVideoAd(Activity activity,Context context, String placementId, String TAG, VideoListener videoListener) {
        // Cleared first so a reward from an earlier video on this instance cannot count for this
        // one; overlapping calls still share the flag.
        isReward = false;
        ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(context, placementId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                /** load Ad success */
                Log.e(TAG, "onRewardedVideoAdLoaded:");
                // Shows the video straight from the load callback, and only when the SDK reports
                // it ready.
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                /** load ad failed */
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                ToastUtils.showShort("广告加载失败");

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                /** video play start */
                Log.e(TAG, "onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                /** video play end */
                Log.e(TAG, "onRewardedVideoAdPlayEnd:");

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                /** video play error */
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                ToastUtils.showShort("广告加载播放失败");


            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed:\nisReward============"+isReward);
                // A null listener is allowed; in that case the close is only logged.
                if (videoListener != null) {
                    if (isReward) {
                        videoListener.onSuccess();
                    }

                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                /** get award */
                Log.e(TAG, "onReward:");
                // The reward is only recorded here and acted on in onRewardedVideoAdClosed, so
                // success is reported at close time, not when the reward arrives.
                isReward = true;

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

                Log.e(TAG, "onRewardedVideoAdPlayClicked:");
            }

        });

        // Nothing is shown until the load callback above runs.
        mRewardVideoAd.load();
    }
}
