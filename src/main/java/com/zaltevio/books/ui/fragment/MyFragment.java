/*
 * Shows the user's name and membership on this page. It switches between a logged-in header and a
 * guest header with QQ and WeChat login. showUser draws everything from ResponseUtils' stored
 * values. It runs when data is set up, on every resume, and on every change to the user
 * preferences while the fragment is in front. The five rows below only open other screens.
 */
package com.zaltevio.books.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaltevio.books.BaseFragment;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.ui.activity.AboutUsActivity;
import com.zaltevio.books.ui.activity.CaseActivity;
import com.zaltevio.books.ui.activity.FeedBackResultActivity;
import com.zaltevio.books.ui.activity.RechargeActivity;
import com.zaltevio.books.ui.activity.SetupActivity;
import com.zaltevio.books.util.LoginUtils;

/**
 * 我的: the user's name and VIP state, login, and the way to recharge, feedback results, cases,
 * about and settings.
 */
public class MyFragment extends BaseFragment {

    private TextView mUserName;
    private TextView mUserVip;
    /**
     * The third-party login area, visible only while logged out.
     */
    private View mThirdLogin;
    /**
     * Kept in a field: the preferences hold their listeners only weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener userListener = (preferences, key) -> showUser();

    @Override
    protected int layoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.my_topbar), getContext());
        mUserName = view.findViewById(R.id.my_user_name);
        mUserVip = view.findViewById(R.id.my_user_vip);
        mThirdLogin = view.findViewById(R.id.my_third_login);

        mUserName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the name starts a login only for a guest. For a logged-in user the tap
                // does nothing.
                if (!ResponseUtils.isLogin()) {
                    new LoginUtils(activity).authLogin();
                }
            }
        });
        view.findViewById(R.id.my_login_qq).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                new LoginUtils(activity).thirdLogin(SHARE_MEDIA.QQ);
            }
        });
        view.findViewById(R.id.my_login_wx).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                new LoginUtils(activity).thirdLogin(SHARE_MEDIA.WEIXIN);
            }
        });
        openOnClick(view, R.id.my_line_recharge, RechargeActivity.class);
        openOnClick(view, R.id.my_line_feedback, FeedBackResultActivity.class);
        openOnClick(view, R.id.my_line_case, CaseActivity.class);
        openOnClick(view, R.id.my_line_about, AboutUsActivity.class);
        openOnClick(view, R.id.my_line_setup, SetupActivity.class);
    }

    /**
     * Each row opens its screen with an explicit Intent from the hosting activity. All five rows
     * share this one single-click wrapper.
     */
    private void openOnClick(View view, int id, Class<?> screen) {
        view.findViewById(id).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(activity, screen));
            }
        });
    }

    @Override
    protected void initData(Context context) {
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn here because changes made while the listener was unregistered, for example on
        // the login or recharge screen, were not seen.
        showUser();
        // Any change of the stored user values (login, user info, log out) redraws the page
        ResponseUtils.getUserPreferences().registerOnSharedPreferenceChangeListener(userListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed so that no redraw runs while the fragment is not in front. This keeps the
        // registration paired with onResume's.
        ResponseUtils.getUserPreferences().unregisterOnSharedPreferenceChangeListener(userListener);
    }

    private void showUser() {
        // Covers any call made before initView has found the views. Without this check, setText
        // would throw a NullPointerException.
        if (mUserName == null) {
            return;
        }
        if (ResponseUtils.isLogin()) {
            String name = ResponseUtils.getUserName();
            if (StringUtils.isEmpty(name)) {
                // The name falls back to the login name and then to 已登录, so a logged-in header is
                // never blank.
                name = ResponseUtils.getLoginName();
            }
            mUserName.setText(StringUtils.isEmpty(name) ? "已登录" : name);
            // Only a logged-in user sees this row: the end date for a VIP, otherwise 普通用户.
            mUserVip.setText(ResponseUtils.isVipUser() ? "VIP到期：" + ResponseUtils.getExpiresDate() : "普通用户");
            mUserVip.setVisibility(View.VISIBLE);
            mThirdLogin.setVisibility(View.GONE);
        } else {
            mUserName.setText("点击登录");
            mUserVip.setVisibility(View.GONE);
            mThirdLogin.setVisibility(View.VISIBLE);
        }
        // The update signal is taken once it has been shown, so the next "1" is a change again
        if ("1".equals(ResponseUtils.getUserDataUpdate())) {
            // Only a stored "1" is reset; any other value is left as it is.
            ResponseUtils.setUserDataUpdate("0");
        }
    }
}
