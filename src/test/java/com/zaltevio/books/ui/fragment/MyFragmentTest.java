/*
 * Opens MainActivity on tab 3, the profile page, and checks it first logged out and then as a VIP.
 * Logged out, it shows the login prompt and the third-party login row, and each row opens its own
 * screen. After user data is stored and flagged as updated, it shows the name and the VIP label
 * and hides the third-party row.
 */
package com.zaltevio.books.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.ui.activity.AboutUsActivity;
import com.zaltevio.books.ui.activity.CaseActivity;
import com.zaltevio.books.ui.activity.FeedBackResultActivity;
import com.zaltevio.books.ui.activity.MainActivity;
import com.zaltevio.books.ui.activity.RechargeActivity;
import com.zaltevio.books.ui.activity.SetupActivity;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class MyFragmentTest extends AppTestBase {

    @Test
    public void profilePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView name = main.findViewById(R.id.my_user_name);
        TextView vip = main.findViewById(R.id.my_user_vip);
        // Logged out: the name shows the login prompt, the VIP label is gone and third-party login
        // is offered.
        assertEquals("点击登录", name.getText().toString());
        assertEquals(View.GONE, vip.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_third_login).getVisibility());

        name.performClick();
        assertEquals(LoginBaseActivity.class.getName(), nextStarted(main));
        // rows and screens pair by index, so both arrays must keep the same length and order.
        int[] rows = {R.id.my_line_recharge, R.id.my_line_feedback, R.id.my_line_case, R.id.my_line_about, R.id.my_line_setup};
        Class<?>[] screens = {RechargeActivity.class, FeedBackResultActivity.class, CaseActivity.class, AboutUsActivity.class, SetupActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main));
        }

        // VIP values stored by the test's own call (the server makes nobody VIP)
        ResponseUtils.setUserToken("token-vip");
        ResponseUtils.setUserType("1");
        ResponseUtils.setLoginName("13900000018");
        ResponseUtils.setExpiresDate("2099-12-31");
        ResponseUtils.setUserName("会员用户");
        // Set last, after every field it announces is stored; the new name is then awaited rather
        // than asserted at once.
        ResponseUtils.setUserDataUpdate("1");
        waitUntil(() -> "会员用户".equals(name.getText().toString()));
        // The label is VIP到期： followed by the stored expiry string as it was given.
        assertEquals("VIP到期：2099-12-31", vip.getText().toString());
        assertEquals(View.VISIBLE, vip.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_third_login).getVisibility());
    }
}
