/*
 * Shows a titled web page in a WebView. The URL comes from the "url" extra or, when that is empty,
 * from a remote config request keyed by the "configKey" extra, whose first item's configValue is
 * used. setData installs the client and settings, shows a loading dialog and loads the page. The
 * dialog is dismissed when the page finishes. When "from" is "class", a script hides page elements
 * after each page finishes.
 */
package com.zaltevio.books.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.util.EmptyUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;

    private TextView titleView;

    private WebView webCommonView;

    private String TAG = "WebViewActivity";

    /**
     * Compared only against "class", which switches on the element-hiding script.
     */
    private String from;

    /**
     * Shared by getWebViewUrl and setData. The config request dismisses it, then setData shows it
     * again for the page load.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        StatusBarUtil.setNavbarColor(this);

        //设置状态栏颜色
        StatusBarUtil.setStatusBar(WebViewActivity.this, R.color.color_00000000);

        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);

        titleView = findViewById(R.id.web_view_title);

        webCommonView = findViewById(R.id.web_common_view);
        promptDialog = new PromptDialog(this);

        // Exceptions here are only printed, leaving an empty page with whatever title was set.
        try {
            String title = getIntent().getStringExtra("title");
            String url = getIntent().getStringExtra("url");
            from = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            // A direct url takes precedence. configKey is read only when url is null or empty, and
            // a missing configKey is passed on as a null keyword.
            if (EmptyUtils.isNotEmpty(url)) {
                setData(url);
            }else {
                String configKey = getIntent().getStringExtra("configKey");
                getWebViewUrl(configKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setData(String url) {
        promptDialog.showLoading("加载中...");
        webCommonView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // html加载完成之后，取消加载滚动条
                promptDialog.dismiss();
                //隐藏公众号、原创、阅读原文，去掉底部评论区（非网络请求）
                if ("class".equals(from)) {
                    webCommonView.loadUrl("javascript:(function() { " +
                            "document.getElementsByClassName('rich_media_area_extra')[0].style.display='none'; " +
                            //隐藏无用标签
                            "document.getElementById('js_tags').style.display='none'; " +
                            "document.getElementById('activity-name').style.display='none'; " +
                            "document.getElementById('meta_content').style.display='none'; " +
                            "document.getElementById('page_bottom_area').style.display='none'; " +
                            "document.getElementById('content_bottom_area').style.display='none'; " +
                            //隐藏底部QQ音乐和版权信息
                            "if(document.getElementById('qqmusic_main_239478655_0')){" +
                            "document.getElementById('qqmusic_main_239478655_0').style.display='none'; " +
                            "}" +
                            "if(document.getElementById('copyright_info')){" +
                            "document.getElementById('copyright_info').style.display='none'; " +
                            "}" +
                            "})()");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Cancelling stops loading any page whose certificate fails, instead of
                // proceeding.
                handler.cancel();
            }
        });

        WebSettings webSetting = webCommonView.getSettings();
        // 设置与Js交互的权限
        webSetting.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSetting.setLoadWithOverviewMode(true);
        // 设置webview是否支持缩放
        webSetting.setSupportZoom(true);
        // 设置内置的缩放控件
        webSetting.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowFileAccess(true); // 设置可以访问文件
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // Stores the web app cache under this app's cache directory.
        webSetting.setAppCachePath(getCacheDir().getAbsolutePath());
        webSetting.setBlockNetworkLoads(false);
        webSetting.setJavaScriptEnabled(true);
        //缓存
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持本地存储
        webSetting.setDomStorageEnabled(true);
        webCommonView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Both calls run here, while the system Back key runs only
            // supportFinishAfterTransition.
            supportFinishAfterTransition();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole screen; it does not step back through the WebView's page history.
        supportFinishAfterTransition();
    }

    /**
     * The request carries no token or device number, and the response is parsed without a success
     * check. An empty data list just dismisses the dialog and leaves the page blank.
     */
    private void getWebViewUrl(String configKey) {

        try {
            promptDialog.showLoading("加载中...");
            ReqConfig req = new ReqConfig();
            req.setAppId("books");
            req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            req.setAppCode("1.0.5");
            req.setKeyword(configKey);

            RequestConfig.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    promptDialog.dismiss();
                    Log.e(TAG, "error:" + e.getMessage());
                }

                @Override
                public void onResponse(String s, int i) {
                    // Dismissed before setData, which shows the dialog again for the page load
                    // itself.
                    promptDialog.dismiss();
                    Log.e(TAG, "resp:" + s);
                    s = ResponseBaseUtils.getRealResponse(s);
                    ConfigBean rsp = new Gson().fromJson(s, ConfigBean.class);
                    if (rsp != null && rsp.getData() != null && rsp.getData().size() > 0) {
                        String url = rsp.getData().get(0).getConfigValue();
                        setData(url);
                    }
                }
            });
        } catch (Exception e) {
            promptDialog.dismiss();
        }
    }
}
