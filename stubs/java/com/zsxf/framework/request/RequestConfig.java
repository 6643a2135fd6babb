// Small working replacement of the framework's RequestConfig, written from the app's calls:
// GET https://app.example/api/config with the request bean's non-null fields as query parameters.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig req, StringCallback callback) {
        ApiGet.get("config", req, callback);
    }
}
