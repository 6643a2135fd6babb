// Small working replacement of the framework's EvaluateDialogUtil, written from the app's calls:
// a dialog asking for a rating in the app market.
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

public class EvaluateDialogUtil {

    /** Hears the choice: toRate is true for "去评分", false for "以后再说". */
    public interface OnEvaluateListener {
        void onEvaluate(boolean toRate);
    }

    public static void showEvaluateDialog(Activity activity, OnEvaluateListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("给个好评吧")
                .setMessage("如果您喜欢这个应用，请到应用市场给我们评个分，谢谢支持！")
                .setPositiveButton("去评分", (dialog, which) -> {
                    dialog.dismiss();
                    openMarket(activity);
                    if (listener != null) {
                        listener.onEvaluate(true);
                    }
                })
                .setNegativeButton("以后再说", (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onEvaluate(false);
                    }
                })
                .show();
    }

    private static void openMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到应用市场");
        }
    }
}
