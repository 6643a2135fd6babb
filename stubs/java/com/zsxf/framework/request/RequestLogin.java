// Small working replacement of the framework's RequestLogin, written from the app's calls:
// GET https://app.example/api/login with the request bean's non-null fields as query parameters.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;

public class RequestLogin {

    public static void login(ReqLoginBean req, StringCallback callback) {
        ApiGet.get("login", req, callback);
    }
}
