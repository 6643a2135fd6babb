/*
 * Checks SetupActivity's rows when logged out and when logged in. It covers the filing number from
 * SPUtils, the logout and account-closing rows shown only with a token, and logging out through
 * the confirm dialog. It also covers the switch row, the cache-clearing messages and the config
 * key passed by the privacy row. Each state is a fresh activity built after the stored values it
 * depends on are set.
 */
package com.zaltevio.books.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.ResponseUtils;
import com.zsxf.framework.ui.BaseWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetupActivityTest extends AppTestBase {

    @Test
    public void settingsRows() {
        // Written before the activity is built, so the filing row shows it.
        SPUtils.getInstance().put("app.filing.switch", "京ICP备20240001号-1A");
        SetupActivity loggedOut = Robolectric.buildActivity(SetupActivity.class).setup().get();
        // Without a token, both account rows are hidden.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.my_line_loginout).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.my_line_logoff).getVisibility());

        ResponseUtils.setUserToken("token-1");
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals("京ICP备20240001号-1A", ((TextView) setup.findViewById(R.id.beian_number)).getText().toString());
        View logout = setup.findViewById(R.id.my_line_loginout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.my_line_logoff).getVisibility());
        logout.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出吗？", shadowOf(confirm).getMessage().toString());
        confirmDialog();
        assertFalse(ResponseUtils.isLogin());
        // The row hides on the same activity after logout, without rebuilding it.
        assertEquals(View.GONE, logout.getVisibility());

        setup.findViewById(R.id.set_switch).performClick();
        // getBoolean defaults to true, so false here proves the click wrote the setting.
        assertFalse(SPUtils.getInstance().getBoolean("switch", true));

        View content = setup.findViewById(android.R.id.content);
        setup.findViewById(R.id.my_line_clear).performClick();
        assertTrue(texts(content).contains("清理中..."));
        // The success text replaces the progress text within 2 s.
        idleFor(2000);
        assertTrue(texts(content).contains("清理成功"));

        setup.findViewById(R.id.ll_list_privacy).performClick();
        android.content.Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The privacy row passes a config key, not a URL.
        assertEquals("app.personal.info", next.getStringExtra("configKey"));
    }
}
