/*
 * Asks for privacy consent and reports the outcome to a listener. The answer comes at once from
 * the stored flag, or later from the dialog's buttons. Only agreeing stores "ys_agree", so after a
 * refusal the dialog comes back on the next call.
 */
package com.zaltevio.books.ui.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;

/**
 * The privacy consent asked at start. Once agreed ("ys_agree"), it is not asked again and success
 * is called at once.
 */
public class YsDialog {

    public static void showYsDialog(Activity activity, YsDialogListener listener) {
        if (SPUtils.getInstance().getBoolean("ys_agree", false)) {
            listener.success();
            return;
        }
        // The dialog is not cancelable, so back or an outside tap cannot close it. One of the two
        // buttons must be pressed, and each one calls the listener.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用本应用！在使用前，请您仔细阅读《用户协议》和《隐私政策》，"
                        + "了解我们如何收集、使用和保护您的个人信息。您可以在“设置”中随时查看这两份文件。"
                        + "点击“同意”即表示您已阅读并同意上述协议。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is written before success runs, so a listener that calls
                    // showYsDialog again gets success straight away.
                    SPUtils.getInstance().put("ys_agree", true);
                    listener.success();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.error())
                .show();
    }

    public interface YsDialogListener {
        void success();

        void error();
    }
}
