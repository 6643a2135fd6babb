/*
 * Runs the launch screen: a dialog must be accepted first, and declining it exits the app.
 * Accepting initialises analytics and app config, then fires seven remote config requests at once.
 * Six of them only store their values in SharedPreferences. Only the ad-switch request decides
 * what happens next: show a splash ad in the container, or open MainActivity after a short delay.
 * Back and Home key presses are swallowed while this runs.
 */
package com.zaltevio.books.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zaltevio.books.App;
import com.zaltevio.books.R;
import com.zaltevio.books.base.DeviceUuidFactory;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.config.InitUmConfig;
import com.zaltevio.books.ui.view.YsDialog;
import com.zaltevio.books.util.EmptyUtils;
import com.zaltevio.books.util.PlatFormAdUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.Call;

/**
 * 开屏页(开屏广告)
 */
public class StartActivity extends AppCompatActivity implements CancelAdapt {
    private static final String TAG = "StartActivity";
    private Context context;
    private Activity activity;
    //topon平台广告
    private ATSplashAd splashAd;
    private FrameLayout mSplashContainer;
    private ImageView mImgLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        initView();

        /*设置状态栏*/
        StatusBarUtil.transparencyBar(this);

        mSplashContainer = findViewById(R.id.start_splash_container);

        //设置虚拟按键
        StatusBarUtil.setNavbarColor(this);

        //设置状态栏颜色
        StatusBarUtil.setStatusBar(StartActivity.this, R.color.color_FFFFFF);

        // Both are set here and read only later, when getConfigData is reached through the
        // dialog's success callback, so that call gets a non-null context.
        context = this;
        activity = this;

        // Everything else waits on this dialog: success starts loading data, and error closes the
        // app. Nothing navigates until one of them is called.
        YsDialog.showYsDialog(activity, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                initData();
            }

            @Override
            public void error() {
                App.exitAPP();
            }
        });

    }

    private void initView() {
        mImgLogo = findViewById(R.id.logo_img);
        // Pushes the logo down by 160 dp converted to pixels for the current density, for example
        // 480 px at density 3.0.
        mImgLogo.setPadding(0, SizeUtils.dp2px(160), 0, 0);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        //umeng初始化
        InitUmConfig.init(StartActivity.this);

        App.initConfig();

        checkSplashAd();
    }

    /**
     * 功能描述: 获取平台广告开关，内购开关
     */
    private void checkSplashAd() {
        // Only this request leads to navigation. The setConfig calls below are fire-and-forget, so
        // MainActivity may start before their values are stored.
        getConfigData("app.ad.switch");
        setConfig("app.qq.group.switch");
        setConfig("app.wx.group.switch");
        setConfig("app.frequently.switch");
        setConfig("app.filing.switch");
        setConfig("app.renewal.agreement");
        setConfig("app.vip.service.protocol");
    }

    //获取配置数据
    public void setConfig(String configKey) {
        // Sends the key with the user token. On success it stores the first item's configValue
        // under the same key string. An empty or missing data list leaves any earlier stored value
        // untouched, and errors are only logged.
        try {
            ReqConfig req = new ReqConfig();
            req.setAppId("books");
            req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            req.setAppCode("1.0.5");
            req.setKeyword(configKey);
            req.setToken(ResponseUtils.getUserToken());
            RequestConfig.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String real = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(real)) {
                        Log.d(TAG, real);
                        ConfigBean rsp = new Gson().fromJson(real, ConfigBean.class);
                        if (rsp != null && rsp.getData() != null && rsp.getData().size() > 0) {
                            String configValue = rsp.getData().get(0).getConfigValue();
                            SPUtils.getInstance().put(configKey, configValue);
                            // For this key the item's remark is also kept, under html_url, next to
                            // the switch value.
                            if (configKey.equals("app.frequently.switch")) {
                                SPUtils.getInstance().put("html_url", rsp.getData().get(0).getRemark());
                            }
                            Log.e(TAG, configKey + " === " + configValue);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setConfig: " + e);
        }
    }

    private void goToMainActivity() {
        // Keeps the splash visible for 1500 ms before switching. The Handler uses the Looper of
        // the thread calling this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toMainActivity();
            }
        }, 1500);
    }

    private void toMainActivity() {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return here.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ad's listeners so they stop calling back into this destroyed activity.
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the user cannot leave the splash while requests or
        // an ad are pending.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否显示广告
     */
    private void getConfigData(String configKey) {

        // Every failure path leads to goToMainActivity: a network error, an unsuccessful response,
        // or an exception while building the request. This keeps the launch screen from hanging.
        // Only the configValue "0" branch hands off to PlatFormAdUtil without navigating here.
        try {
            ReqConfig req = new ReqConfig();
            req.setAppId("books");
            req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            req.setAppCode("1.0.5");
            req.setKeyword(configKey);
            // A non-empty stored app_coid replaces the generated device UUID as the device number.
            String coid = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String storedCoid = SPUtils.getInstance().getString("app_coid");
            if (!StringUtils.isEmpty(storedCoid)) {
                coid = storedCoid;
            }
            req.setDeviceNo(coid);
            RequestConfig.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, response);
                    String real = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(real)) {
                        ConfigBean rsp = new Gson().fromJson(real, ConfigBean.class);
                        // Defaults apply when the data list is empty. The stored keys are still
                        // overwritten on every successful response. For example, an empty list
                        // stores ad switch "-1", type "csjad" and pay "-1", and since "-1" is not
                        // "0", no ad is shown.
                        String configValue = "-1";
                        String adType = "csjad";
                        String payType = "-1";
                        if (rsp != null && rsp.getData() != null && rsp.getData().size() > 0) {
                            configValue = rsp.getData().get(0).getConfigValue();
                            adType = rsp.getData().get(0).getAdType();
                            payType = rsp.getData().get(0).getPayType();
                            // An empty ad type from the server falls back to the same default as
                            // an empty list.
                            if (EmptyUtils.isEmpty(adType)) {
                                adType = "csjad";
                            }
                        }
                        SPUtils.getInstance().put("app.ad.switch", configValue);
                        SPUtils.getInstance().put("app.ad.type", adType);
                        SPUtils.getInstance().put("app.pay.switch", payType);
                        Log.d(TAG, "getAppAdSwitch resutl= " + configValue);

                        //0:显示开屏广告；其他：不显示开屏广告;
                        if ("0".equals(configValue)) {
                            PlatFormAdUtil.getStartAd(StartActivity.this, mSplashContainer);
                        } else {
                            goToMainActivity();
                        }
                    } else {
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            goToMainActivity();
        }
    }
}
