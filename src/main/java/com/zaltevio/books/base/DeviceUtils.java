/*
 * Asks the server once per install for a number tied to this device and stores it under app_coid.
 * Once a non-empty value is stored, the method returns at once. An error, a failed code or empty
 * data stores nothing, so the next call tries again. The request is asynchronous, and the caller
 * never gets the value back.
 */
package com.zaltevio.books.base;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zaltevio.books.bean.ResponseUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.resp.RespLoginBean;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Registers this device with the server once and keeps the number it gives under "app_coid",
 * which the config and ad requests send instead of the device UUID.
 */
public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    public static void addDevice(Activity activity) {
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("app_coid"))) {
            return;
        }
        // The id is the per-install UUID from DeviceUuidFactory, sent in its text form.
        String deviceNo = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
        HttpUrl url = new HttpUrl.Builder()
                .scheme("https")
                .host("app.example")
                .addPathSegments("api/device/add")
                .addQueryParameter("deviceNo", deviceNo)
                .addQueryParameter("appId", "books")
                .build();
        OkHttpUtils.get()
                .url(url.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "addDevice: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The success check and the parse both read the text that getRealResponse
                        // returns, not the raw body.
                        String real = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(real)) {
                            RespLoginBean bean = new Gson().fromJson(real, RespLoginBean.class);
                            // Storing only non-empty data keeps the early return tied to a real
                            // value.
                            if (bean != null && !StringUtils.isEmpty(bean.getData())) {
                                SPUtils.getInstance().put("app_coid", bean.getData());
                            }
                        }
                    }
                });
    }
}
