package com.zaltevio.books.util;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zaltevio.books.bean.ResponseUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.resp.RespLoginBean;

import okhttp3.Call;

/**
 * Fetches the server clock.
 */
public class DateUtils {
    /**
     * Passes the server time, parsed from the data string, to the listener. On a network error or a
     * non-success answer the device clock is used instead. A success response with empty data
     * calls nothing.
     */
    public void getDate(DateListener dateListener){
        OkHttpUtils.get()
                .url("https://app.example/api/relationship/systime")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dateListener.success(System.currentTimeMillis());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ResponseUtils.isSuccess(response)) {
                            RespLoginBean loginBean = new Gson().fromJson(response, RespLoginBean.class);
                            String data = loginBean.getData();
                            if (!StringUtils.isEmpty(data)) {
                                dateListener.success(Long.valueOf(data));
                            }
                        } else {
                            dateListener.success(System.currentTimeMillis());
                        }
                    }
                });
    }
    public interface DateListener{
        public void success(long time);
    }

}
