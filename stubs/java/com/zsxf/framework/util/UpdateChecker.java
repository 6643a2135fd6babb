// Small working replacement of the framework's UpdateChecker, written from the app's calls:
// asks the server for the newest version and offers it in a dialog when it is newer.
package com.zsxf.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.ApiGet;

import okhttp3.Call;

public class UpdateChecker {

    private final Context context;
    private final ReqVersion reqVersion;
    private final boolean byHand;

    private UpdateChecker(Context context, ReqVersion reqVersion, boolean byHand) {
        this.context = context;
        this.reqVersion = reqVersion;
        this.byHand = byHand;
    }

    public static UpdateChecker getInstance(Context context, ReqVersion reqVersion) {
        return new UpdateChecker(context, reqVersion, false);
    }

    /** byHand: the user asked, so "up to date" and errors are told in a toast. */
    public static UpdateChecker getInstance(Context context, ReqVersion reqVersion, boolean byHand) {
        return new UpdateChecker(context, reqVersion, byHand);
    }

    public void checkForUpdates() {
        try {
            ApiGet.get("version", reqVersion, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    tell("检查更新失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    onVersion(ResponseBaseUtils.getRealResponse(response));
                }
            });
        } catch (Exception e) {
            tell("检查更新失败");
        }
    }

    private void onVersion(String body) {
        try {
            JsonObject object = JsonParser.parseString(body).getAsJsonObject();
            if (!object.has("code") || !"0".equals(object.get("code").getAsString())
                    || !object.has("data") || !object.get("data").isJsonObject()) {
                tell("检查更新失败");
                return;
            }
            JsonObject data = object.getAsJsonObject("data");
            String versionName = string(data, "versionName");
            String current = reqVersion == null ? null : reqVersion.getAppCode();
            if (compareVersions(versionName, current) > 0) {
                showDialog(versionName, string(data, "updateContent"), string(data, "downloadUrl"));
            } else {
                tell("已是最新版本");
            }
        } catch (RuntimeException e) {
            tell("检查更新失败");
        }
    }

    private void showDialog(String versionName, String content, String downloadUrl) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage(content == null ? "" : content)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    dialog.dismiss();
                    if (downloadUrl == null || downloadUrl.isEmpty()) {
                        return;
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showShort("无法打开下载地址");
                    }
                })
                .setNegativeButton("稍后", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void tell(String text) {
        if (byHand) {
            ToastUtils.showShort(text);
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    /** Compares dotted numbers ("1.0.10" > "1.0.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] left = a == null ? new String[0] : a.trim().split("\\.");
        String[] right = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
