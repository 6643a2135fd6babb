/*
 * Signs a user in either through the shared login activity, which hands back a token, or through a
 * social platform's user info, which is posted to the login endpoint. Both paths store the token
 * first and then call getUserInfo, which fetches the profile and saves its fields through
 * ResponseUtils. authLogin and onLoginResult work as a pair: the calling activity must pass its
 * result to onLoginResult, matched by request code 2457. The loading dialog opened by thirdLogin
 * is closed by the auth listener, and sendLogin then shows a success or error prompt.
 */
package com.zaltevio.books.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.zaltevio.books.bean.ResponseUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class LoginUtils {
    private Activity activity;
    /**
     * Bound to the activity given at construction and used for the loading, success and error
     * prompts of the social login.
     */
    private PromptDialog promptDialog;

    public LoginUtils(Activity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }


    /**
     * 授权登录
     */
    public void authLogin() {
        // 2457 is both an extra and the startActivityForResult code, and onLoginResult accepts
        // only this value. resultKey names the extra the token comes back under.
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "books");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        // The channel is read from the shared preferences key app_channel_no, with a fixed
        // fallback when the key is unset.
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        intent.putExtra("appVersion", "1.0.5");
        intent.putExtra("platform", "android");
        activity.startActivityForResult(intent, 2457);
    }

    /**
     * Takes the login page's answer to authLogin, for the activity that called it: results for
     * request code 2457 carry a token under "resultKey". An empty token is ignored. The token is
     * stored before user info is fetched.
     */
    public static void onLoginResult(int requestCode, Intent data) {
        if (requestCode == 2457 && data != null) {
            try {
                String token = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(token)) {
                    // The token is saved before getUserInfo runs, and getUserInfo checks isLogin
                    // before sending any request.
                    ResponseUtils.setUserToken(token);
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 第三方登录
     */
    public void thirdLogin(SHARE_MEDIA platform) {
        // The dialog stays open until umAuthListener completes, fails or is cancelled.
        promptDialog.showLoading("登录中...");
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, umAuthListener);
    }

    /**
     * Handles the platform's user info. Errors and cancels just close the dialog, while completion
     * maps the platform to a login source and sends it on.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            promptDialog.dismiss();
            // The source defaults to 2, so every platform other than QQ, WEIXIN included, is sent
            // as 2; QQ is sent as 3.
            String loginSource = "2";
            if ("QQ".equals(share_media.toString())) {
                //qq
                loginSource = "3";
            } else if ("WEIXIN".equals(share_media.toString())) {
                //微信
                loginSource = "2";
            }
            ReqLoginBean reqLoginBean = ResponseUtils.getUserInfo(map, loginSource);
            sendLogin(reqLoginBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            promptDialog.dismiss();
        }
    };

    private void sendLogin(ReqLoginBean reqLoginBean) {
        try {
            // The app id is set here, overwriting whatever value the bean carried.
            reqLoginBean.setAppId("books");
            RequestLogin.login(reqLoginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped before the success check and the parsing, here and
                    // in getUserInfo alike.
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        promptDialog.showSuccess("登录成功");
                        Gson gson = new Gson();
                        RespLoginBean respLoginBean = gson.fromJson(response, RespLoginBean.class);
                        ResponseUtils.setUserToken(respLoginBean.getData());
                        // Marks user data as updated with "1" before the profile request is sent.
                        ResponseUtils.setUserDataUpdate("1");
                        getUserInfo();
                    } else {
                        Gson gson = new Gson();
                        RespCommon respCommon = gson.fromJson(response, RespCommon.class);
                        // With no server message, a generic error prompt is shown. With a message,
                        // the dialog is closed and the message appears in a confirm popup whose
                        // buttons do nothing.
                        if (StringUtils.isEmpty(respCommon.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(activity)
                                    .asConfirm("提示", respCommon.getMsg(), "", "确定", () -> {

                                    }, () -> {

                                    }, false)
                                    .show();
                        }

                    }
                }

            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /*
     * 获取用户信息
     */
    public static void getUserInfo() {
        try {
            // Does nothing when isLogin reports no login.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("books");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error logs the user out, whereas a non-success answer leaves
                        // the stored state untouched.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        response = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(response)) {
                            Gson gson = new Gson();
                            // Only the data part of the response is kept, and its fields overwrite
                            // the stored user type, login name, phone, expiry, name and avatar.
                            RespUserInfoBean.UserInfo userInfo = gson.fromJson(response, RespUserInfoBean.class).getData();
                            /*保存返回数据*/
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setLoginName(userInfo.getLoginName());
                            ResponseUtils.setPhoneNumber(userInfo.getPhonenumber());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            ResponseUtils.setUserName(userInfo.getUserName());
                            ResponseUtils.setUserAvatar(userInfo.getAvatar());
                        }
                    }
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
