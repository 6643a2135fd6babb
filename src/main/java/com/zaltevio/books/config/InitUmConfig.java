/*
 * Starts the Umeng analytics SDK with a fixed app key and the stored channel. It then lets the SDK
 * record page views on its own.
 */
package com.zaltevio.books.config;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Analytics start-up; called only after the user has agreed to the privacy policy.
 */
public class InitUmConfig {
    private static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void init(Context context) {
        // The channel falls back to "Umeng" when none has been stored.
        String channel = SPUtils.getInstance().getString("app_channel_no", "Umeng");
        // SDK logging is switched off before anything else runs. preInit runs before the full init
        // with the same key and channel. The empty last argument to init is the push secret, which
        // is not set.
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(context, UM_APP_KEY, channel);
        UMConfigure.init(context, UM_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
