/*
 * Runs the settings screen: onCreate sets the layout, bar colors and a PromptDialog, then initView
 * wires the rows, most of them to the shared onClick. The logout and account-deletion rows are
 * visible only if ResponseUtils reports a login when the screen is built. A switch keeps its state
 * in SPUtils under "switch", and the legal and privacy rows open web views chosen by a config key.
 * Both account rows go through one confirmation to loginOut, which clears the local login and
 * revokes the third-party authorization. onActivityResult passes results on to UMShareAPI so its
 * authorization flows can finish.
 */
package com.zaltevio.books.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.ui.BaseWebViewActivity;
import com.zsxf.framework.util.UpdateChecker;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 设置
 */
public class SetupActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag for the log lines written by the loginOut authorization callbacks.
     */
    private String TAG = "SetupActivity";

    private ImageView ivBack;
    private LinearLayout mLinePolicyMy;
    private LinearLayout mLineAgreementMy;
    private TextView beian_number;
    private LinearLayout my_line_loginout, my_line_logoff, my_line_clear, my_line_update, my_line_evaluate;
    private TextView about_app_version;
    /**
     * Created in onCreate before initView, so the clear-cache row can use it from its first click.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        StatusBarUtil.setNavbarColor(this);//设置导航栏颜色
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        //备案号
        beian_number = findViewById(R.id.beian_number);

        my_line_clear = findViewById(R.id.my_line_clear);
        my_line_update = findViewById(R.id.my_line_update);
        my_line_logoff = findViewById(R.id.my_line_logoff);
        my_line_loginout = findViewById(R.id.my_line_loginout);
        about_app_version = findViewById(R.id.about_app_version);
        my_line_clear.setOnClickListener(this);
        my_line_update.setOnClickListener(this);
        my_line_logoff.setOnClickListener(this);
        my_line_loginout.setOnClickListener(this);
        // The rows are hidden first and then shown only when ResponseUtils.isLogin() is true at
        // the time initView runs.
        my_line_logoff.setVisibility(View.GONE);
        my_line_loginout.setVisibility(View.GONE);
        if (ResponseUtils.isLogin()) {
            my_line_logoff.setVisibility(View.VISIBLE);
            my_line_loginout.setVisibility(View.VISIBLE);

        } else {
            my_line_logoff.setVisibility(View.GONE);
            my_line_loginout.setVisibility(View.GONE);
        }
        // The version "1.0.5" is written out again in both list intents and in checkUpdate; all
        // four places have to match.
        about_app_version.setText("1.0.5");

        my_line_evaluate = findViewById(R.id.my_line_evaluate);
        my_line_evaluate.setOnClickListener(this);

        Switch setSwitch = findViewById(R.id.set_switch);
        // Defaults to on when the key has never been written; every toggle is saved at once.
        setSwitch.setChecked(SPUtils.getInstance().getBoolean("switch", true));
        setSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SPUtils.getInstance().put("switch", isChecked);
            }
        });

        // 隐私协议按钮
        mLinePolicyMy = findViewById(R.id.my_line_policy);
        mLinePolicyMy.setOnClickListener(this);
        // 用户协议按钮
        mLineAgreementMy = findViewById(R.id.my_line_agreement);
        mLineAgreementMy.setOnClickListener(this);

        //备案号
        beian_number.setText(SPUtils.getInstance().getString("app.filing.switch"));
        // Tapping the filing number opens a fixed web address through an ACTION_VIEW intent, so a
        // browser or other handler shows it.
        beian_number.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://beian.miit.gov.cn/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        //个人信息清单
        findViewById(R.id.ll_list_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The channel falls back to a different default here than in checkUpdate when
                // "app_channel_no" is unset; the config key "app.personal.info" chooses the page
                // to show.
                startActivity(new Intent(SetupActivity.this, BaseWebViewActivity.class)
                        .putExtra("appId", "books")
                        .putExtra("appVersion", "1.0.5")
                        .putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "xiaomi"))
                        .putExtra("title", "个人信息清单")
                        .putExtra("configKey", "app.personal.info"));
            }
        });
        //SDK共享清单
        findViewById(R.id.ll_list_sdk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same extras as the personal-information list, except for the title and the
                // config key "app.sdk.table".
                startActivity(new Intent(SetupActivity.this, BaseWebViewActivity.class)
                        .putExtra("appId", "books")
                        .putExtra("appVersion", "1.0.5")
                        .putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "xiaomi"))
                        .putExtra("title", "SDK共享清单")
                        .putExtra("configKey", "app.sdk.table"));
            }
        });
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                super.supportFinishAfterTransition();
                break;
            //隐私政策
            case R.id.my_line_policy:
                // WebViewActivity gets the config key "app.privacy.url" and a title; the agreement
                // row below differs only in key and title.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("configKey", "app.privacy.url");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            //用户协议
            case R.id.my_line_agreement:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("configKey", "app.protocol.url");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            //清理缓存（仅展示提示）
            case R.id.my_line_clear:
                promptDialog.showLoading("清理中...");
                // The no-argument Handler binds to the main thread's looper here, so the success
                // prompt replaces the loading prompt 2000 ms later on the UI thread.
                new Handler().postDelayed(() -> promptDialog.showSuccess("清理成功"), 2000);
                break;
            //检查更新
            case R.id.my_line_update:
                //应用内更新
                checkUpdate();
                break;
            //彻底注销
            case R.id.my_line_logoff:
                // Deleting the account and logging out share the same confirmation and loginOut;
                // only the message differs.
                tipLoginOut("您确定要注销吗？");
                break;
            //退出
            case R.id.my_line_loginout:
                tipLoginOut("您确定要退出吗？");
                break;
            //5星好评
            case R.id.my_line_evaluate:
                // The rating dialog is shown with null as its second argument.
                EvaluateDialogUtil.showEvaluateDialog(this, null);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The system back key finishes the same way as the back icon.
        super.supportFinishAfterTransition();
    }

    private void checkUpdate() {
        ReqVersion reqVersion = new ReqVersion();
        reqVersion.setAppId("books");
        // Unlike the web-view intents, an unset channel falls back to "Umeng" here.
        reqVersion.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        reqVersion.setAppCode("1.0.5");
        reqVersion.setPackageName("com.zaltevio.books");
        // The request carries the app id, channel, version string and package name; the true flag
        // is passed to UpdateChecker as given.
        UpdateChecker.getInstance(this, reqVersion, true).checkForUpdates();

    }
    //执行退出或者注销
    private void tipLoginOut(String message) {
        // Only the confirm button logs out; cancel and dismissal leave the session as it is.
        SelectDialog.show(this, "温馨提示", message, "确定", (dialog, which) -> {
            loginOut();
        }, "取消", (dialog, which) -> {
        }).setCanCancel(true);
    }

    //同时退出第三方登录
    public void loginOut() {
        // The local session is cleared and the user-data flag set to "1" before the rows are
        // hidden, so the screen matches the new state whatever happens to the revocation below.
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        // 退出或者注销要隐藏按钮
        my_line_logoff.setVisibility(View.GONE);
        my_line_loginout.setVisibility(View.GONE);
        // Revokes the SHARE_MEDIA.WEIXIN authorization; every callback only logs, so a failed
        // revocation does not undo the local logout.
        UMShareAPI.get(SetupActivity.this).deleteOauth(SetupActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, " onStart:" + share_media);
            }


            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d(TAG, " onComplete:" + share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, " onError:" + share_media);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, " onCancel:" + share_media);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, authorization flows started through UMShareAPI from this screen
        // would not get their results back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
