package com.zaltevio.books.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeActivityTest extends AppTestBase {

    @Test
    public void vipGateAndUnpaidRecharge() {
        SPUtils.getInstance().put("app.pay.switch", "0");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("金银花");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView results = search.findViewById(R.id.search_list_rv);
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        idleFor(100);
        results.getChildAt(0).performClick();
        RechargeActivity recharge = started(search, RechargeActivity.class);

        RecyclerView products = recharge.findViewById(R.id.recharge_rv);
        waitUntil(() -> products.getAdapter().getItemCount() == 3);
        idleFor(100);
        assertTrue(texts(products).startsWith("史上最低 | 月度会员 | ¥12.00 | 原价：¥30.00 | "));
        assertEquals(Color.parseColor("#865705"), titleColor(products, 0));
        assertEquals(Color.parseColor("#BCA57D"), titleColor(products, 1));

        // logged out, the pay button leads to the login page; a new user is not VIP
        loginThroughPay(recharge, "13900000016");
        TextView status = recharge.findViewById(R.id.recharge_status);
        assertEquals("您当前是普通用户，开通会员可查看全部内容", status.getText().toString());
        idleFor(1100);
        recharge.findViewById(R.id.recharge_pay).performClick();
        waitUntil(() -> status.getText().toString().equals("支付未完成，您仍是普通用户"));
        assertTrue(texts(recharge.findViewById(android.R.id.content)).contains("支付未完成"));
        assertFalse(ResponseUtils.isVipUser());

        // the server's VIP user passes the gate
        ResponseUtils.loginOut();
        idleFor(1100);
        loginThroughPay(recharge, VIP_PHONE);
        assertTrue(ResponseUtils.isVipUser());
        assertEquals("您已是VIP会员，到期：" + ResponseUtils.getExpiresDate(), status.getText().toString());
        results.getChildAt(0).performClick();
        assertEquals(ArticleDetailActivity.class.getName(), nextStarted(search));
    }

    private static void loginThroughPay(RechargeActivity recharge, String phone) {
        recharge.findViewById(R.id.recharge_pay).performClick();
        Intent request = shadowOf(recharge).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), request.getComponent().getClassName());
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, request).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(phone);
        ((Button) form.getChildAt(2)).performClick();
        waitUntil(login::isFinishing);
        shadowOf(recharge).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitUntil(() -> phone.equals(ResponseUtils.getLoginName()));
    }

    private static int titleColor(RecyclerView products, int position) {
        View row = products.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.rechage_item_title)).getCurrentTextColor();
    }
}
