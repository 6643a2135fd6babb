/*
 * Loads the VIP products into a three-column grid and keeps the index of the tapped one. The pay
 * button uses that index to buy the chosen product. A status line shows guest, plain user or VIP,
 * and is redrawn on resume and on any change of the user preferences while the screen is in front.
 * After a payment succeeds, the status waits for LoginUtils.getUserInfo to store new user values,
 * which the preference listener then picks up.
 */
package com.zaltevio.books.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zaltevio.books.BaseActivity;
import com.zaltevio.books.BaseFragment;
import com.zaltevio.books.R;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.ui.adapter.RechageProductDataAdapter;
import com.zaltevio.books.util.LoginUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespProductBean;
import com.zsxf.framework.pay.PayUtils;
import com.zsxf.framework.request.RequestGetProduct;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 开通会员: the server's VIP products, one selected (the first at start), and a pay button. Only
 * the server makes a user VIP; after a payment the user info is fetched again.
 */
public class RechargeActivity extends BaseActivity {

    private TextView mStatus;
    private RechageProductDataAdapter productAdapter;
    /**
     * This is the same list the adapter was given, so it is changed in place and then reported
     * with notifyDataSetChanged, never replaced.
     */
    private final List<RechageBean> productList = new ArrayList<>();
    /**
     * Starts at 0, the first product, and is reset to 0 whenever a new product list arrives.
     */
    private int selectedPosition = 0;
    /**
     * Kept in a field: the preferences hold their listeners only weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener userListener = (preferences, key) -> showStatus();

    @Override
    protected int initLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        findViewById(R.id.iv_back).setOnClickListener(v -> supportFinishAfterTransition());
        mStatus = findViewById(R.id.recharge_status);

        RecyclerView mRvRecharge = findViewById(R.id.recharge_rv);
        productAdapter = new RechageProductDataAdapter(this, productList);
        // A tap only stores the index. Nothing is bought until the pay button is pressed, and pay
        // reads the index then.
        productAdapter.setOnItemClickListener(position -> selectedPosition = position);
        mRvRecharge.setLayoutManager(new GridLayoutManager(this, 3));
        mRvRecharge.setAdapter(productAdapter);

        findViewById(R.id.recharge_pay).setOnClickListener(new BaseFragment.OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pay();
            }
        });
    }

    @Override
    protected void initData() {
        getProducts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also drawn here because the listener is removed in onPause. Changes made while another
        // screen was in front, such as the login page, would otherwise go unseen.
        showStatus();
        // The user info that a login or a payment brings redraws the status
        ResponseUtils.getUserPreferences().registerOnSharedPreferenceChangeListener(userListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume. The listener is never registered twice,
        // and it stops drawing into mStatus while the screen is not in front.
        ResponseUtils.getUserPreferences().unregisterOnSharedPreferenceChangeListener(userListener);
    }

    /**
     * Three texts are checked in this order: VIP, then logged in, then guest. VIP comes first so
     * that a logged-in VIP gets the expiry text rather than the plain-user one.
     */
    private void showStatus() {
        if (ResponseUtils.isVipUser()) {
            mStatus.setText("您已是VIP会员，到期：" + ResponseUtils.getExpiresDate());
        } else if (ResponseUtils.isLogin()) {
            mStatus.setText("您当前是普通用户，开通会员可查看全部内容");
        } else {
            mStatus.setText("登录后开通会员，可查看全部内容");
        }
    }

    private void getProducts() {
        try {
            ReqUser req = new ReqUser();
            req.setAppId("books");
            req.setToken(ResponseUtils.getUserToken());
            RequestGetProduct.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                    promptDialog.showError("加载失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The answer is unwrapped first, and both the success test and Gson work on
                    // the unwrapped text.
                    String real = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(real)) {
                        RespProductBean bean = new Gson().fromJson(real, RespProductBean.class);
                        // A success without rows, such as a null bean or null rows, leaves the old
                        // list and selection as they were and shows no error.
                        if (bean != null && bean.getRows() != null) {
                            productList.clear();
                            productList.addAll(bean.getRows());
                            // The selection goes back to the first product. The old index could
                            // point past the end of a shorter list, or at a different product.
                            selectedPosition = 0;
                            productAdapter.notifyDataSetChanged();
                        }
                    } else {
                        promptDialog.showError("加载失败");
                    }
                }
            });
        } catch (Exception e) {
            // This catches only what is thrown while the request is built and sent. The callbacks
            // run later, outside this try.
            Log.e(TAG, "getProducts: " + e);
        }
    }

    private void pay() {
        // A guest is sent to the login page instead. Nothing is bought, so the user presses pay
        // again after logging in.
        if (!ResponseUtils.isLogin()) {
            new LoginUtils(activity).authLogin();
            return;
        }
        if (productList.isEmpty()) {
            promptDialog.showInfo("暂无可开通的会员");
            return;
        }
        // The index is clamped to the last product. For example, with 3 products and
        // selectedPosition 5, min(5, 2) picks index 2. The empty case returned above, so size - 1
        // is never -1.
        RechageBean product = productList.get(Math.min(selectedPosition, productList.size() - 1));
        PayUtils.pay(activity, product, (paid, msg) -> {
            if (paid) {
                // The server decides: the user is VIP only once the user info says so
                mStatus.setText("支付完成，正在更新会员信息");
                LoginUtils.getUserInfo();
            } else {
                // A null or empty message falls back to the fixed 支付未完成 text.
                promptDialog.showError(StringUtils.isEmpty(msg) ? "支付未完成" : msg);
                // The status is drawn from the values already stored, so a VIP whose payment
                // failed still sees the old end date.
                mStatus.setText(ResponseUtils.isVipUser()
                        ? "支付未完成，VIP到期：" + ResponseUtils.getExpiresDate()
                        : "支付未完成，您仍是普通用户");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login page opened from the pay button answers here
        LoginUtils.onLoginResult(requestCode, data);
    }
}
