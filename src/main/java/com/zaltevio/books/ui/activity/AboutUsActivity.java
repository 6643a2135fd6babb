/*
 * Shows an about screen whose email and QQ contact text start from built-in defaults and are then
 * replaced by values fetched from a remote config service. onCreate sets the layout and bar
 * styling, and initView binds the views and sets the fixed version label. initData then fills in
 * the defaults and sends one asynchronous config request per keyword. Each callback writes the
 * first config value it receives into the TextView it was given, so later answers replace earlier
 * text.
 */
package com.zaltevio.books.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView about_contact_email;
    private TextView about_contact_qq;
    private TextView about_app_version;
    private LinearLayout mQqGroupAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        this.initView();
    }

    /**
     * Must run after setContentView, because every findViewById here reads from the inflated
     * activity_aboutus layout.
     */
    private void initView() {
        this.ivBack = findViewById(R.id.iv_back);
        this.ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        this.about_contact_email = findViewById(R.id.about_contact_email);
        this.about_contact_email.setOnClickListener(this);
        this.about_contact_qq = findViewById(R.id.about_contact_qq);

        this.about_app_version = findViewById(R.id.about_app_version);

        // The version label is a fixed string that is kept equal by hand to the appCode sent in
        // getContactInfo.
        this.about_app_version.setText("1.0.5");
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            default:
                break;

        }
    }

    private void initData() {
        // Defaults shown until the remote config answers
        this.about_contact_email.setText("contact@books.example");
        this.about_contact_qq.setText("QQ123456789");
        // Both QQ keywords target the same TextView, so its final text comes from whichever of
        // those two responses arrives last with data, while the email view takes only the first
        // keyword.
        getContactInfo("app.contact.url", about_contact_email);
        getContactInfo("app.contact.qq.url", about_contact_qq);
        getContactInfo("app.contact.qq.group.url", about_contact_qq);
    }


    /**
     * Builds a config request for one keyword and sends it asynchronously, returning before any
     * request when the view is null. The channel comes from the shared preferences key
     * app_channel_no and falls back to a fixed default.
     */
    private void getContactInfo(String keyword, final TextView textView) {
        if (textView == null)
            return;
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("YOUR_APP_ID");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.5");
            reqConfig.setKeyword(keyword);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }


                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    // Only a successful unwrapped response is parsed, and a ConfigBean with null
                    // or empty data leaves the current text, so the default set in initData stays.
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            textView.setText(configBean.getData().get(0).getConfigValue());
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();

        }
    }
}
