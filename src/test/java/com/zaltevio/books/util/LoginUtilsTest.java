/*
 * Runs LoginUtils' three sign-in paths against MainActivity. The phone page returns a result
 * intent with a token, which MainActivity turns into a stored user. WeChat sign-in goes through
 * thirdLogin. A sign-in callback with an empty map must show the server's message and leave the
 * user logged out. The assertions read the stored user from ResponseUtils, while shownMessage and
 * first search Robolectric's dialogs and a view tree.
 */
package com.zaltevio.books.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.ui.activity.MainActivity;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginUtilsTest extends AppTestBase {

    @Test
    public void phoneLoginPageAnswersTokenAndMainStoresTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new LoginUtils(main).authLogin();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), request.getComponent().getClassName());
        // The login page is built from the very intent authLogin started, so it sees the same
        // extras.
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, request).setup().get();
        View root = login.findViewById(android.R.id.content);
        // The page's first EditText and first Button serve as the phone field and submit button,
        // found by type, not by id.
        first(root, EditText.class).setText("13900000017");
        first(root, Button.class).performClick();
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        // The token comes back under resultKey and must not be empty.
        String token = result.getStringExtra("resultKey");
        assertFalse(StringUtils.isEmpty(token));

        // receiveResult hands the result to MainActivity as if the login page had returned; the
        // login name is awaited because it is not stored at once.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        waitUntil(() -> "13900000017".equals(ResponseUtils.getLoginName()));
        assertEquals(token, ResponseUtils.getUserToken());
        // The expected name is 用户 plus the phone number's last four digits, 0017; type 0 is the
        // non-VIP value, where VIP tests use 1.
        assertEquals("用户0017", ResponseUtils.getUserName());
        assertEquals("0", ResponseUtils.getUserType());
    }

    @Test
    public void weixinLoginStoresTokenAndUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new LoginUtils(main).thirdLogin(SHARE_MEDIA.WEIXIN);
        waitUntil(() -> "微信用户".equals(ResponseUtils.getUserName()));
        assertTrue(ResponseUtils.isLogin());
        assertEquals("0", ResponseUtils.getUserType());
    }

    @Test
    public void incompleteSignInShowsTheServersMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // umAuthListener is called directly with an empty data map to mimic a sign-in that
        // returned no fields.
        new LoginUtils(main).umAuthListener.onComplete(SHARE_MEDIA.WEIXIN, 0, new HashMap<>());
        waitUntil(() -> shownMessage("登录信息不完整"));
        assertFalse(ResponseUtils.isLogin());
    }

    private static boolean shownMessage(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only AlertDialogs still showing count; String.valueOf turns the CharSequence
            // message, null included, into text for equals.
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first with the root first: the view itself if it matches, else the first match among
     * its children in order, or null when nothing in the tree matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
