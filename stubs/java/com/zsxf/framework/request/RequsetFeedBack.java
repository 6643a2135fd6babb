// Small working replacement of the framework's RequsetFeedBack, written from the app's calls:
// GET https://app.example/api/feedback/list with the request bean's non-null fields as query parameters.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBackList;

public class RequsetFeedBack {

    public static void getData(ReqFeedBackList req, StringCallback callback) {
        ApiGet.get("feedback/list", req, callback);
    }
}
