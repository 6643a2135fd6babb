// Plain stand-in for the billing service, which is not rebuilt: every payment answers unpaid.
// Nothing here can mark a payment as paid.
package com.zsxf.framework.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zsxf.framework.bean.RechageBean;

public class PayUtils {

    public interface PayListener {
        void onResult(boolean paid, String msg);
    }

    /** Always answers onResult(false, "支付未完成"), posted on the main thread. */
    public static void pay(Activity activity, RechageBean product, PayListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(false, "支付未完成"));
    }
}
