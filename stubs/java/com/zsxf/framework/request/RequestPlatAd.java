// Small working replacement of the framework's RequestPlatAd, written from the app's calls:
// GET https://app.example/api/ad/platform with the request bean's non-null fields as query parameters.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {

    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) {
        ApiGet.get("ad/platform", req, callback);
    }
}
