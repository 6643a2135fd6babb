// Small working replacement of OkHttpUtils' RequestCall, written from the app's calls: one GET on
// the shared okhttp3 client, the callback run on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    /**
     * Always 0 in this stub; the library passes on the id set on the request builder.
     */
    private final int id = 0;

    public RequestCall(String url) {
        this.url = url;
    }

    public <T> void execute(final Callback<T> callback) {
        final Request request;
        try {
            request = new Request.Builder().url(OkHttpUtils.rewriteUrl(url)).get().build();
        } catch (IllegalArgumentException | NullPointerException e) {
            sendError(callback, null, e);
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        sendError(callback, call, new IOException("request failed, response's code is : " + r.code()));
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final T result = callback.parseNetworkResponse(r, id);
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    sendError(callback, call, e);
                }
            }
        });
    }

    private void sendError(Callback<?> callback, Call call, Exception e) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(call, e, id));
    }
}
