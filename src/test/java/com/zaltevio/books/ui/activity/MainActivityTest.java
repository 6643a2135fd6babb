/*
 * Exercises MainActivity. start builds it with a "tab" extra that selects the first page shown.
 * The first test checks that the ViewPager and BottomTabView stay in step when either changes, and
 * that back opens an exit dialog rather than finishing. The second logs in through RequestLogin to
 * get a real token, starts the activity and waits for its startup effects in SPUtils and
 * ResponseUtils; it then checks that a refused token logs the user out.
 */
package com.zaltevio.books.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.base.BottomTabView;
import com.zaltevio.books.bean.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private static MainActivity start(int tab) {
        Intent intent = new Intent().putExtra("tab", tab);
        // setup() runs create, start and resume, so the extra has been read before the activity is
        // returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void tabsFollowTheExtraAndTheBarAndBackAsksBeforeLeaving() {
        MainActivity main = start(2);
        ViewPager pager = main.findViewById(R.id.viewPager);
        BottomTabView bar = main.findViewById(R.id.bottomTabView);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, bar.getChildCount());
        // Extra 2 selects both the third page and the third bar child out of 4.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bar.getChildAt(2).isSelected());
        bar.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(bar.getChildAt(3).isSelected());
        assertFalse(bar.getChildAt(2).isSelected());

        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您确定退出应用吗？", shadowOf(dialog).getMessage().toString());
        // The dialog asks first: back alone does not finish the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void startRegistersDeviceRefreshesUserStoresDateAndOffersUpdate() {
        // A one-element array lets the callback, which can only capture effectively final locals,
        // hand the token back; waitUntil polls it until the asynchronous login answers.
        String[] token = new String[1];
        ReqLoginBean req = new ReqLoginBean();
        req.setAppId("books");
        req.setPhone("13900000019");
        RequestLogin.login(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // getRealResponse unwraps the raw reply before Gson maps it to RespLoginBean,
                // whose data is the token.
                token[0] = new Gson().fromJson(ResponseBaseUtils.getRealResponse(response), RespLoginBean.class).getData();
            }
        });
        waitUntil(() -> token[0] != null);
        ResponseUtils.setUserToken(token[0]);

        start(0);
        waitUntil(() -> !SPUtils.getInstance().getString("app_coid").isEmpty());
        // The expected name ends with the last four digits of 13900000019, which shows that the
        // user record was fetched with this token.
        waitUntil(() -> "用户0019".equals(ResponseUtils.getUserName()));
        waitUntil(() -> !SPUtils.getInstance().getBoolean("isDateFirst", true));
        // Once isDateFirst is false, today_date must hold a nonzero value.
        assertNotEquals(0L, SPUtils.getInstance().getLong("today_date", 0));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 1.0.6", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // a former VIP whose token the server refuses is logged out at start
        ResponseUtils.setUserToken("expired");
        ResponseUtils.setUserType("1");
        start(0);
        // The token and the stored user type must both be cleared.
        waitUntil(() -> !ResponseUtils.isLogin() && ResponseUtils.getUserType().isEmpty());
    }
}
