// Plain stand-in for the social sign-in SDK, which is not rebuilt: sign-in always succeeds with a local id.
// The user id is a UUID made once per install and platform, kept in SharedPreferences.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No sign-in page is opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only reports completion here: the stored uid is kept, so a later getPlatformInfo gives the
     * same id, whereas the Umeng SDK revokes the platform grant.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        post(() -> {
            if (listener != null) {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
            }
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        post(() -> {
            if (listener == null) {
                return;
            }
            listener.onStart(platform);
            Map<String, String> data = new HashMap<>();
            data.put("uid", uid(activity, platform));
            // A fixed name and an empty iconurl in this stub; the Umeng SDK fills these from the
            // signed-in account's profile.
            data.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
            data.put("iconurl", "");
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    private static String uid(Context context, SHARE_MEDIA platform) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("umeng_socialize_standin", Context.MODE_PRIVATE);
        String key = "uid_" + platform.name();
        String uid = sp.getString(key, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            sp.edit().putString(key, uid).apply();
        }
        return uid;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
