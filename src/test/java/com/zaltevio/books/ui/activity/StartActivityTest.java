/*
 * Tests StartActivity's first-run dialog. Agreeing fetches the app config into SPUtils, passes the
 * splash ad step and starts MainActivity; disagreeing finishes the activity before any config is
 * stored.
 */
package com.zaltevio.books.ui.activity;

import android.content.DialogInterface;

import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.books.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends AppTestBase {

    @Test
    public void agreeingFetchesConfigAndEndsInMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        confirmDialog();
        // The pay switch is the sign that the config has arrived; the ad values are then read
        // without waiting.
        waitUntil(() -> "0".equals(SPUtils.getInstance().getString("app.pay.switch")));
        assertEquals("0", SPUtils.getInstance().getString("app.ad.switch"));
        assertEquals("toponad", SPUtils.getInstance().getString("app.ad.type"));
        // the switch is "0": the splash ad's request, no ad, then MainActivity
        waitUntil(() -> {
            // Idling inside the poll lets delayed tasks on the main looper run between checks.
            idleFor(200);
            return start.isFinishing();
        });
        assertEquals(MainActivity.class.getName(), nextStarted(start));
        // The filing value can arrive after MainActivity is started, so it is waited on
        // separately.
        waitUntil(() -> !SPUtils.getInstance().getString("app.filing.switch").isEmpty());
    }

    @Test
    public void disagreeingLeavesTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(start.isFinishing());
        // An empty ad switch shows that the config was never fetched.
        assertEquals("", SPUtils.getInstance().getString("app.ad.switch"));
    }
}
