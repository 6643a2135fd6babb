// Small working replacement of the framework's RequestGetProduct, written from the app's calls:
// GET https://app.example/api/product/list with the request bean's non-null fields as query parameters.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetProduct {

    public static void getData(ReqUser req, StringCallback callback) {
        ApiGet.get("product/list", req, callback);
    }
}
