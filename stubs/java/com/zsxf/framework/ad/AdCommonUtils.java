// Plain stand-in for the ad aggregation SDK of the framework, which is not rebuilt: no ad is ever available.
// Every request ends in listener.fail(message), posted on the main thread.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity,
                                     FrameLayout container, AdCallBackListener listener) {
        sendAdRequest(param, context, activity, container, listener, false);
    }

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity,
                                     FrameLayout container, AdCallBackListener listener, boolean reqPermission) {
        String message = "no ad: " + (param == null ? "null" : param.getAdType() + "/" + param.getAdPlatform());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.fail(message);
            }
        });
    }
}
