// Small working replacement of the OkHttpUtils HTTP helper, written from the app's calls:
// GET requests over one shared okhttp3 client, answers delivered on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    /** The app's server host; requests for it go to the replacement server. */
    private static final String APP_HOST = "app.example";

    private static OkHttpClient client;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Sends a URL whose host is app.example to the base URL in the "books.server" system property
     * (scheme, host and port replaced, path and query kept). Other URLs are returned as given.
     */
    public static String rewriteUrl(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null || !APP_HOST.equalsIgnoreCase(parsed.host())) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(System.getProperty("books.server", "http://127.0.0.1:8086"));
        if (base == null) {
            return url;
        }
        return parsed.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build()
                .toString();
    }
}
