// Small working replacement of OkHttpUtils' Callback, written from the app's calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * This stub has no onBefore, onAfter or inProgress hooks, unlike the library's Callback.
 */
public abstract class Callback<T> {

    /** Runs on okhttp's thread and turns the successful response into the result. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Runs on the main thread. */
    public abstract void onError(Call call, Exception e, int id);

    /** Runs on the main thread. */
    public abstract void onResponse(T response, int id);
}
