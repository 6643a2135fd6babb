/*
 * Asks a remote ad-config service which ad to show for each slot (splash, "inscreen" interstitial,
 * banner, native, rewarded video) and shows it. Each request is sent asynchronously, the reply is
 * passed through ResponseBaseUtils.getRealResponse, and its data either goes to AdToponUtils,
 * after ATSDK is set up, when the platform is "toponad", or goes to AdCommonUtils.sendAdRequest.
 * On the splash path, network errors, empty replies, thrown exceptions and the ad callbacks it
 * handles all lead to goToMainActivity, which leaves the splash screen after a delay. The static
 * fields splashAd and mInterstitialAd keep the last AdToponUtils ads, so goToMainActivity and
 * destroy can detach their listeners.
 */
package com.zaltevio.books.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zaltevio.books.App;
import com.zaltevio.books.base.DeviceUuidFactory;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.config.InitAdConfig;
import com.zaltevio.books.ui.activity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

public class PlatFormAdUtil {

    /**
     * Log tag, also handed to every AdToponUtils instance created here.
     */
    private static final String TAG = "PlatFormAdUtil";

    /**
     * Written by each StartListener callback in getStartAd and read by goToMainActivity, which
     * detaches its listeners before leaving the splash screen.
     */
    private static ATSplashAd splashAd;

    /**
     * Set by both InterstitialListener callbacks in getScreenAd, so each new TopOn-platform
     * interstitial replaces the last; destroy() detaches its listeners.
     */
    private static ATInterstitial mInterstitialAd;

    /**
     * Unlike the other slots, this method does not check InitAdConfig or VIP status, so the splash
     * request goes out for every user.
     */
    public static void getStartAd(Activity activity, FrameLayout layout) {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("splash");
            reqPlatAdBean.setAppId("books");
            // The channel is the stored "app_channel_no", or "huawei" when none is stored.
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.5");
            reqPlatAdBean.setAdsenseCode("1115595819718803456");
            // Prefer the stored coid, fall back to the device uuid
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            String coid = SPUtils.getInstance().getString("app_coid");
            reqPlatAdBean.setDeviceNo(!StringUtils.isEmpty(coid) ? coid : deviceUuid);
            // The request is asynchronous, so the surrounding try/catch covers only building and
            // sending it, not anything thrown later inside the callbacks.
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    // A failed request still lets the user through to MainActivity.
                    goToMainActivity(activity, layout);
                }

                @Override
                public void onResponse(String response, int id) {
                    // Every later branch reads this string: the success check, Gson, and the
                    // RespCommon code check.
                    String aesResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(aesResponse)) {
                        RespPlatAdBean platAdBean = new Gson().fromJson(aesResponse, RespPlatAdBean.class);
                        if (platAdBean != null && platAdBean.getData() != null) {
                            ReqAdParamBean adParamBean = platAdBean.getData();
                            // For the splash, both flags are switched off whatever the config
                            // says: no download popup and no permission request.
                            adParamBean.setDownloadPopup(false);
                            adParamBean.setReqPermission(false);
                            // The match ignores case, so "TopOnAd" also goes to AdToponUtils; any
                            // other platform value goes to AdCommonUtils.
                            if (StringUtils.equalsIgnoreCase(platAdBean.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // The key given to ATSDK.init is remark when it is non-empty, else
                                // adKey. For example, remark "" and adKey "k1" gives "k1". The
                                // other slots pass remark alone.
                                ATSDK.init(activity, platAdBean.getData().getAdAppId(), StringUtils.isEmpty(platAdBean.getData().getRemark()) ? platAdBean.getData().getAdKey() : platAdBean.getData().getRemark());
                                // A fresh AdToponUtils draws the splash into layout using the
                                // config's code id, position and adSetting.
                                new AdToponUtils(activity, activity, TAG).showSplashAd(platAdBean.getData().getAdCodeId(), platAdBean.getData().getAdPosition(), layout, platAdBean.getData().getAdSetting(), new AdToponUtils.StartListener() {

                                    @Override
                                    public void onAdLoaded(ATSplashAd splashAdTemp) {
                                        // Each of the four outcomes keeps the returned splash so
                                        // goToMainActivity can detach its listeners, and then
                                        // moves on.
                                        splashAd = splashAdTemp;
                                        goToMainActivity(activity, layout);
                                    }

                                    @Override
                                    public void onNoAdError(ATSplashAd splashAdTemp) {
                                        splashAd = splashAdTemp;
                                        goToMainActivity(activity, layout);
                                    }

                                    @Override
                                    public void onAdLoadTimeout(ATSplashAd splashAdTemp) {
                                        splashAd = splashAdTemp;
                                        goToMainActivity(activity, layout);
                                    }

                                    @Override
                                    public void onAdDismiss(ATSplashAd splashAdTemp) {
                                        splashAd = splashAdTemp;
                                        goToMainActivity(activity, layout);
                                    }
                                });
                            } else {
                                // Any other platform shows into layout through AdCommonUtils. The
                                // trailing false sits where getScreenAd and getBannerAd pass their
                                // reqPermission argument.
                                AdCommonUtils.sendAdRequest(platAdBean.getData(), activity, activity, layout, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        if (layout != null){
                                            // The ad view is cleared now; goToMainActivity clears
                                            // the container again once its delay ends.
                                            layout.removeAllViews();
                                        }
                                        goToMainActivity(activity, layout);
                                        // show only writes a log line; nothing appears on screen.
                                        show("splash success");
                                    }

                                    @Override
                                    public void fail(String s) {
                                        layout.removeAllViews();
                                        goToMainActivity(activity, layout);
                                        show("splash fail is= " + s);
                                    }

                                    @Override
                                    public void error(String s) {
                                        layout.removeAllViews();
                                        goToMainActivity(activity, layout);
                                        show("splash error");
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        layout.removeAllViews();
                                        goToMainActivity(activity, layout);
                                        show("splash timeout");
                                    }

                                    // close adds nothing here, because the other four callbacks
                                    // already lead to MainActivity.
                                    @Override
                                    public void close(String s) {

                                    }
                                }, false);
                            }
                        } else {
                            goToMainActivity(activity, layout);
                        }
                    } else {
                        // A non-success body is read as RespCommon so that its code can pick a
                        // fallback. An empty body reads as null and goes straight on.
                        RespCommon respCommon = new Gson().fromJson(aesResponse, RespCommon.class);
                        // Code "66" builds a new "customad" splash request from scratch with both
                        // flags off. All five outcomes, close included, move on.
                        if (respCommon != null && "66".equals(respCommon.getCode())) {
                            ReqAdParamBean adParamBean = new ReqAdParamBean();
                            adParamBean.setDownloadPopup(false);
                            adParamBean.setReqPermission(false);
                            adParamBean.setAdType("splash");
                            adParamBean.setAdPlatform("customad");

                            // This overload takes no permission argument.
                            AdCommonUtils.sendAdRequest(adParamBean, activity, activity, layout, new AdCallBackListener() {
                                @Override
                                public void success(String s) {
                                    goToMainActivity(activity, layout);
                                }

                                @Override
                                public void fail(String s) {
                                    goToMainActivity(activity, layout);
                                }

                                @Override
                                public void error(String s) {
                                    goToMainActivity(activity, layout);
                                }

                                @Override
                                public void onTimeout(String s) {
                                    goToMainActivity(activity, layout);
                                }

                                @Override
                                public void close(String s) {
                                    goToMainActivity(activity, layout);
                                }
                            });
                        } else if (respCommon != null && "77".equals(respCommon.getCode())) {
                            RespPlatAdBean platAdBean = new Gson().fromJson(aesResponse, RespPlatAdBean.class);
                            if (platAdBean != null && platAdBean.getData() != null) {
                                ReqAdParamBean adParamBean = platAdBean.getData();
                                AdCommonUtils.sendAdRequest(adParamBean, activity, activity, layout, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        goToMainActivity(activity, layout);
                                    }

                                    @Override
                                    public void fail(String s) {
                                        goToMainActivity(activity, layout);
                                    }

                                    @Override
                                    public void error(String s) {
                                        goToMainActivity(activity, layout);
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        goToMainActivity(activity, layout);
                                    }

                                    @Override
                                    public void close(String s) {
                                        goToMainActivity(activity, layout);
                                    }
                                });
                            } else {
                                // Code "77" without data moves on at once.
                                goToMainActivity(activity, layout);
                            }
                        } else {
                            // Any other code moves on at once.
                            goToMainActivity(activity, layout);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
            goToMainActivity(activity, layout);
        }
    }

    /**
     * Fetches and shows an interstitial for adPosition. It returns at once when ads are off or the
     * user is VIP, and it reports no result to the caller.
     */
    public static void getScreenAd(Activity activity, String adPosition, boolean reqPermission) {
        try {
            if (!InitAdConfig.isOpenFlag() || ResponseUtils.isVipUser()) {
                return;
            }
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAppCode("1.0.5");
            reqPlatAdBean.setAppId("books");
            reqPlatAdBean.setAdType("inscreen");
            // When no channel is stored, this slot falls back to "xiaomi", as the banner does, and
            // not to the splash's "huawei".
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
            reqPlatAdBean.setAdsenseCode("1115595819718803457");
            // The position is sent only when non-empty, so null or "" leaves it unset on the
            // request.
            if (!StringUtils.isEmpty(adPosition)) {
                reqPlatAdBean.setAdPosition(adPosition);
            }
            // Prefer the stored coid, fall back to the device uuid
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            String coid = SPUtils.getInstance().getString("app_coid");
            reqPlatAdBean.setDeviceNo(!StringUtils.isEmpty(coid) ? coid : deviceUuid);
            // A failed request is dropped silently: no ad, no log, no callback.
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String aesResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(aesResponse)) {
                        RespPlatAdBean platAdBean = new Gson().fromJson(aesResponse, RespPlatAdBean.class);
                        // A success reply without data ends here with no ad.
                        if (platAdBean != null && platAdBean.getData() != null) {
                            ReqAdParamBean adParamBean = platAdBean.getData();
                            // The config's reqPermission is forced to false, and the download
                            // popup is allowed. The caller's reqPermission reaches only the
                            // AdCommonUtils call below.
                            adParamBean.setReqPermission(false);
                            adParamBean.setDownloadPopup(true);
                            if (StringUtils.equalsIgnoreCase(platAdBean.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // Unlike the splash, the key here is remark alone, with no adKey
                                // fallback.
                                ATSDK.init(activity, platAdBean.getData().getAdAppId(), platAdBean.getData().getRemark());
                                // No container is passed; both callbacks keep the ad so destroy()
                                // can detach it later.
                                new AdToponUtils(activity, activity, TAG).showATInterstitialAd(platAdBean.getData().getAdCodeId(), platAdBean.getData().getAdPosition(), new AdToponUtils.InterstitialListener() {
                                    @Override
                                    public void onAdLoaded(ATInterstitial aTInterstitialAdTemp) {
                                        mInterstitialAd = aTInterstitialAdTemp;
                                    }

                                    @Override
                                    public void onNoAdError(ATInterstitial aTInterstitialAdTemp) {
                                        mInterstitialAd = aTInterstitialAdTemp;
                                    }
                                });
                            } else {
                                // No layout is passed for an interstitial, and each outcome is
                                // only logged.
                                AdCommonUtils.sendAdRequest(platAdBean.getData(), activity, activity, null, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        show("getScreenAd" + s);
                                    }

                                    @Override
                                    public void fail(String s) {
                                        show("getScreenAd" + s);
                                    }

                                    @Override
                                    public void error(String s) {
                                        show("getScreenAd" + s);
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        show("getScreenAd" + s);
                                    }

                                    @Override
                                    public void close(String s) {

                                    }
                                }, reqPermission);
                            }
                        }
                    } else {
                        // Any code other than "66", or a body that reads as null, ends with no ad.
                        RespCommon respCommon = new Gson().fromJson(aesResponse, RespCommon.class);
                        // Code "66" falls back to a local "customad" interstitial, and its results
                        // are ignored. An empty body reads as null and asks for nothing.
                        if (respCommon != null && "66".equals(respCommon.getCode())) {
                            ReqAdParamBean adParamBean = new ReqAdParamBean();
                            adParamBean.setDownloadPopup(false);
                            adParamBean.setReqPermission(false);
                            adParamBean.setAdType("inscreen");
                            adParamBean.setAdPlatform("customad");

                            AdCommonUtils.sendAdRequest(adParamBean, activity, activity, null, new AdCallBackListener() {
                                @Override
                                public void success(String s) {

                                }

                                @Override
                                public void fail(String s) {

                                }

                                @Override
                                public void error(String s) {

                                }

                                @Override
                                public void onTimeout(String s) {

                                }

                                @Override
                                public void close(String s) {

                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building the request are logged and swallowed.
            Log.e(TAG, "getScreenAd: " + e);
            e.printStackTrace();
        }
    }


    /**
     * Shows a banner in layout, with the same on/off and VIP gating as getScreenAd. No device
     * number is set on this request, so channel, type and optional position are all it sends.
     */
    public static void getBannerAd(Activity activity, String adPosition, FrameLayout layout, boolean reqPermission) {
        try {
            if (!InitAdConfig.isOpenFlag() || ResponseUtils.isVipUser()) {
                return;
            }
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAppCode("1.0.5");
            reqPlatAdBean.setAppId("books");
            reqPlatAdBean.setAdType("banner");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
            reqPlatAdBean.setAdsenseCode("1115595819718803457");
            if (!StringUtils.isEmpty(adPosition)) {
                reqPlatAdBean.setAdPosition(adPosition);
            }
            // As in getScreenAd, a failed request is dropped without a log or callback.
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String aesResponse = ResponseBaseUtils.getRealResponse(response);
                    // Every decoded reply is logged at error level, whether or not it succeeded.
                    Log.e("聚合SDK banner",aesResponse);
                    if (ResponseUtils.isSuccess(aesResponse)) {
                        RespPlatAdBean platAdBean = new Gson().fromJson(aesResponse, RespPlatAdBean.class);
                        if (platAdBean != null && platAdBean.getData() != null) {
                            ReqAdParamBean adParamBean = platAdBean.getData();
                            adParamBean.setReqPermission(false);
                            adParamBean.setDownloadPopup(true);
                            if (StringUtils.equalsIgnoreCase(platAdBean.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                ATSDK.init(activity, platAdBean.getData().getAdAppId(), platAdBean.getData().getRemark());
                                // The AdToponUtils banner is placed by code id into layout; the
                                // config's position is not passed on.
                                new AdToponUtils(activity, activity, TAG).showBanner(platAdBean.getData().getAdCodeId(), layout);
                            } else {
                                // Only for "csjad" is the size fixed at 340 by 90 before the
                                // request; other platforms keep the config's size.
                                if ("csjad".equals(adParamBean.getAdPlatform())) {
                                    adParamBean.setWidth(340);
                                    adParamBean.setHeight(90);
                                }
                                // App.context is passed where the other slots pass the activity a
                                // second time.
                                AdCommonUtils.sendAdRequest(platAdBean.getData(), App.context, activity, layout, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void fail(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void error(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        show(s);
                                    }

                                    @Override
                                    public void close(String s) {
                                    }
                                }, reqPermission);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a native ad in layout. There is no on/off or VIP check and no device number. The
     * config's flags are left as sent, and no permission argument is given.
     */
    public static void getNativeAd(Activity activity, FrameLayout layout) {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("native");
            reqPlatAdBean.setAppId("books");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.5");
            reqPlatAdBean.setAdsenseCode("1115595819718803457");
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String aesResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + aesResponse);
                    if (ResponseUtils.isSuccess(aesResponse)) {
                        RespPlatAdBean platAdBean = new Gson().fromJson(aesResponse, RespPlatAdBean.class);
                        if (platAdBean != null && platAdBean.getData() != null) {
                            ReqAdParamBean adParamBean = platAdBean.getData();
                            // Only for "csjad" is the native size fixed at 320 by 120.
                            if ("csjad".equals(adParamBean.getAdPlatform())) {
                                adParamBean.setWidth(320);
                                adParamBean.setHeight(120);
                            }
                            // With a null listener, the outcome is not reported anywhere.
                            AdCommonUtils.sendAdRequest(platAdBean.getData(), activity, activity, layout, null);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }


    /**
     * Calls listener.success() at once when ads are off or the user is VIP, so the caller goes
     * ahead as if rewarded. A network error ends in listener.error(); a thrown exception gets no
     * callback.
     */
    public static void getVideoAd(Activity activity, AdListener listener) {
        try {
            if (!InitAdConfig.isOpenFlag() || ResponseUtils.isVipUser()) {
                listener.success();
                return;
            }
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            // Same channel default and adsense code as the native request, with type "video".
            reqPlatAdBean.setAdType("video");
            reqPlatAdBean.setAppId("books");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.5");
            reqPlatAdBean.setAdsenseCode("1115595819718803457");
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    listener.error();
                }

                @Override
                public void onResponse(String response, int id) {
                    String aesResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + aesResponse);
                    if (ResponseUtils.isSuccess(aesResponse)) {
                        RespPlatAdBean platAdBean = new Gson().fromJson(aesResponse, RespPlatAdBean.class);
                        if (platAdBean != null && platAdBean.getData() != null) {
                            // retparams is read again inside the success callback, so its
                            // isRewardValid value at that moment decides whether success is passed
                            // on.
                            ReqAdParamBean retparams = platAdBean.getData();
                            // Here the match is exact, unlike the case-insensitive checks in the
                            // other slots, so "TopOnAd" would go to AdCommonUtils.
                            if ("toponad".equals(retparams.getAdPlatform())) {
                                ATSDK.setPersonalizedAdStatus(1);
                                ATSDK.init(activity, platAdBean.getData().getAdAppId(), platAdBean.getData().getRemark());
                                showTopOnVideoAd(activity, platAdBean.getData().getAdCodeId(), listener);
                            } else {
                                AdCommonUtils.sendAdRequest(retparams, activity, activity, null, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        // A success without a valid reward is dropped, so the
                                        // caller may hear only close for that ad.
                                        if (retparams.isRewardValid()) {
                                            listener.success();
                                        }
                                    }

                                    @Override
                                    public void fail(String s) {
                                        listener.error();
                                    }

                                    @Override
                                    public void error(String s) {
                                        listener.error();
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        listener.error();
                                    }

                                    @Override
                                    public void close(String s) {
                                        // close is forwarded on its own, so one ad can produce
                                        // both success and close for the caller.
                                        listener.close();
                                    }
                                }, false);
                            }

                        } else {
                            // A success status without data is reported as an error.
                            listener.error();
                        }
                    } else {
                        // Any non-success status is an error here, "66" and "77" included. There
                        // is no customad fallback for video.
                        listener.error();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * Loads the rewarded video, shows it as soon as it is ready, and reports a single result when
     * it closes. If loading or playback fails, the listener hears error().
     */
    private static void showTopOnVideoAd(Activity activity, String adCodeId, AdListener listener) {
        // Set once the reward callback fires; decides the result reported on close
        final boolean[] isVideoHasReward = {false};
        // A new ad object for each call, referenced by the listener below so it can check
        // readiness and show itself.
        final ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(activity, adCodeId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded:");
                // The ad is shown only if isAdReady. When it is not, nothing in this listener
                // calls the caller back.
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                listener.error();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayEnd:");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                listener.error();
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed:");
                // onReward followed by close gives success(); close without onReward gives
                // error().
                if (isVideoHasReward[0]) {
                    listener.success();
                } else {
                    listener.error();
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward:");
                // This only marks the reward; the result waits for onRewardedVideoAdClosed.
                isVideoHasReward[0] = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked:");
            }
        });

        // load() starts the request, and showing happens in onRewardedVideoAdLoaded.
        mRewardVideoAd.load();
    }


    /**
     * Waits 1000 ms, then detaches the stored splash listeners so later splash callbacks cannot
     * fire again, starts MainActivity, clears the container and finishes. A second call for the
     * same activity, such as an ad's close after its success, finds it finishing and does
     * nothing. new Handler() binds to the calling thread's Looper, so the caller needs one. A null
     * layout throws inside the delayed task.
     */
    public static void goToMainActivity(Activity activity, FrameLayout layout) {
        // The 1000 ms delay applies on every path, a failed network request included.
        new Handler().postDelayed(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (splashAd != null) {
                splashAd.setAdListener(null);
                splashAd.setAdDownloadListener(null);
                splashAd.setAdSourceStatusListener(null);
            }

            // MainActivity is started before the splash activity finishes.
            activity.startActivity(new Intent(activity, MainActivity.class));
            layout.removeAllViews();
            activity.finish();
        }, 1000);

    }

    /**
     * Affects only the interstitial kept by getScreenAd; splashAd is untouched, and the field
     * keeps its reference.
     */
    public static void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }

    /**
     * Writes at error level with a "show: " prefix; nothing is displayed.
     */
    private static void show(String message) {
         Log.e(TAG, "show: " + message);
    }


    /**
     * Result callbacks for getVideoAd and showTopOnVideoAd. success means a reward was earned or
     * ads were skipped; error covers every failure and an unrewarded close.
     */
    public interface AdListener {
        void success();

        void error();

        void close();
    }
}
