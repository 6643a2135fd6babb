// Small working replacement of the framework's RequestGetVideo, written from the app's calls:
// GET https://app.example/api/video/list and /api/video/ext with the request bean's non-null
// fields as query parameters.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;

public class RequestGetVideo {

    /** A category's rows, paged by pageIndex / pageSize; children only when extData is "1". */
    public static void getData(ReqVideoBean req, StringCallback callback) {
        ApiGet.get("video/list", req, callback);
    }

    /** The children of a category's rows whose title holds searchVal. */
    public static void geVideoExt(ReqVideoExtBean req, StringCallback callback) {
        ApiGet.get("video/ext", req, callback);
    }
}
