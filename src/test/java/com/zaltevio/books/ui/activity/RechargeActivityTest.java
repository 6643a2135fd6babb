/*
 * Follows a non-VIP user from a search result to RechargeActivity. The path goes through the
 * product list's selection, a login started from the pay button and an unfinished payment. The
 * test then checks that stored VIP values change the status text and open the article gate.
 * loginThroughPay drives the LoginBaseActivity that the pay button starts and hands its result
 * back. colors reads a product row's colours so selection state can be compared.
 */
package com.zaltevio.books.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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
    /**
     * Title text colour, tag text colour and tag fill, in the form colors() returns; only the row
     * picked last has this set.
     */
    private static final String SELECTED = "ff865705 ffffffff ff865705";
    private static final String UNSELECTED = "ffbca57d ffbca57d fffff1d8";

    @Test
    public void vipGateAndUnpaidRecharge() {
        // "0" puts content behind the gate, so the first result leads to RechargeActivity.
        SPUtils.getInstance().put("app.pay.switch", "0");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("金银花");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView results = search.findViewById(R.id.search_list_rv);
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        // Lets the result rows be laid out so that getChildAt(0) exists.
        idleFor(100);
        results.getChildAt(0).performClick();
        RechargeActivity recharge = started(search, RechargeActivity.class);

        RecyclerView products = recharge.findViewById(R.id.recharge_rv);
        waitUntil(() -> products.getAdapter().getItemCount() == 3);
        idleFor(100);
        // texts() joins the rows' strings with " | ", so this fixes the first product's fields and
        // their order.
        assertTrue(texts(products).startsWith("史上最低 | 月度会员 | ¥12.00 | 原价：¥30.00 | "));
        assertEquals(SELECTED, colors(products, 0));
        assertEquals(UNSELECTED, colors(products, 1));
        // Tapping the second row's container moves the selection, so the two rows swap colour
        // sets.
        products.getLayoutManager().findViewByPosition(1).findViewById(R.id.rechage_item_container).performClick();
        idleFor(100);
        assertEquals(UNSELECTED, colors(products, 0));
        assertEquals(SELECTED, colors(products, 1));

        // logged out, the pay button leads to the login page; a new user is not VIP
        loginThroughPay(recharge, "13900000016");
        TextView status = recharge.findViewById(R.id.recharge_status);
        assertEquals("您当前是普通用户，开通会员可查看全部内容", status.getText().toString());
        // Waits more than a second after the pay click made inside loginThroughPay before clicking
        // pay again.
        idleFor(1100);
        recharge.findViewById(R.id.recharge_pay).performClick();
        waitUntil(() -> status.getText().toString().equals("支付未完成，您仍是普通用户"));
        assertTrue(texts(recharge.findViewById(android.R.id.content)).contains("支付未完成"));
        // The unfinished payment leaves the user non-VIP.
        assertFalse(ResponseUtils.isVipUser());

        // VIP values stored by the test's own call (the server makes nobody VIP): the gate opens
        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate("2099-12-31");
        assertEquals("您已是VIP会员，到期：2099-12-31", status.getText().toString());
        results.getChildAt(0).performClick();
        // The same result that led to RechargeActivity now opens the article.
        assertEquals(ArticleDetailActivity.class.getName(), nextStarted(search));
    }

    private static void loginThroughPay(RechargeActivity recharge, String phone) {
        recharge.findViewById(R.id.recharge_pay).performClick();
        // Logged out, the pay click starts the login screen; the same intent is reused to build
        // it, so the result can be matched to this request.
        Intent request = shadowOf(recharge).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), request.getComponent().getClassName());
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, request).setup().get();
        // The form is reached by position: its child 1 must be the phone field and child 2 the
        // submit button.
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(phone);
        ((Button) form.getChildAt(2)).performClick();
        waitUntil(login::isFinishing);
        // Robolectric does not deliver the result by itself; receiveResult hands the login's code
        // and data to recharge as if the login had returned.
        shadowOf(recharge).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitUntil(() -> phone.equals(ResponseUtils.getLoginName()));
    }

    /** A product's title and tag text colours and the tag's fill. */
    private static String colors(RecyclerView products, int position) {
        View row = products.getLayoutManager().findViewByPosition(position);
        TextView tag = row.findViewById(R.id.rechage_item_tag);
        // %x prints the ARGB int unsigned, so an opaque white, -1, appears as ffffffff.
        return String.format("%x %x %x", ((TextView) row.findViewById(R.id.rechage_item_title)).getCurrentTextColor(),
                tag.getCurrentTextColor(), ((GradientDrawable) tag.getBackground()).getColor().getDefaultColor());
    }
}
