// Small working replacement written from the app's calls: the one helper every framework request
// goes through (a GET to https://app.example/api/<path> with the bean's non-null fields as query
// parameters, sent by OkHttpUtils, which points app.example at the replacement server).
package com.zsxf.framework.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.HttpUrl;

public class ApiGet {

    public static final String BASE = "https://app.example/api/";

    /** The URL for path with the bean's non-null fields (names = field names) as query parameters. */
    public static String url(String path, Object bean) {
        HttpUrl.Builder builder = HttpUrl.get(BASE + path).newBuilder();
        if (bean != null) {
            JsonObject fields = new Gson().toJsonTree(bean).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                JsonElement value = field.getValue();
                if (value != null && value.isJsonPrimitive()) {
                    builder.addQueryParameter(field.getKey(), value.getAsString());
                }
            }
        }
        return builder.build().toString();
    }

    public static void get(String path, Object bean, StringCallback callback) {
        OkHttpUtils.get().url(url(path, bean)).build().execute(callback);
    }
}
