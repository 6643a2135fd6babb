// Small working replacement of the framework's RequestGetUserInfo, written from the app's calls:
// GET https://app.example/api/user/info with the request bean's non-null fields as query parameters.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {

    public static void getUserInfo(ReqUser req, StringCallback callback) {
        ApiGet.get("user/info", req, callback);
    }
}
