/*
 * Checks three rules of ResponseUtils: which answers count as success, when a stored user counts
 * as VIP, and that the upload check is false for the stored time but true one day later.
 */
package com.zaltevio.books.bean;

import com.zaltevio.books.AppTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResponseUtilsTest extends AppTestBase {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void successIsCodeZeroOnly() {
        // Only a JSON answer with code "0" passes; null, blank text, HTML and any other code all
        // fail.
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"data\":[]}"));
        assertFalse(ResponseUtils.isSuccess(null));
        assertFalse(ResponseUtils.isSuccess("  "));
        assertFalse(ResponseUtils.isSuccess("<html>error</html>"));
        assertFalse(ResponseUtils.isSuccess("{\"code\":\"500\",\"msg\":\"登录信息不完整\"}"));
    }

    @Test
    public void vipOnlyForALoggedInUserTypeOneWithAnEndDateNotPassed() {
        // Steps one stored user through four states in order. First type 0, then type 1 with an
        // end date 30 days ahead, then the same with an end date 30 days past, and finally logged
        // out after a future end date has been set again.
        ResponseUtils.setUserToken("token-1");
        ResponseUtils.setUserType("0");
        ResponseUtils.setExpiresDate("");
        assertFalse("new user", ResponseUtils.isVipUser());
        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate(day(System.currentTimeMillis() + 30 * DAY));
        assertTrue("VIP", ResponseUtils.isVipUser());
        ResponseUtils.setExpiresDate(day(System.currentTimeMillis() - 30 * DAY));
        assertFalse("ended", ResponseUtils.isVipUser());
        // The end date is put back in the future first, so loginOut is the only reason left for
        // the last check to be false.
        ResponseUtils.setExpiresDate(day(System.currentTimeMillis() + 30 * DAY));
        ResponseUtils.loginOut();
        assertFalse("logged out", ResponseUtils.isVipUser());
    }

    @Test
    public void uploadOncePerDay() {
        long now = System.currentTimeMillis();
        ResponseUtils.setTodayDate(now);
        assertFalse(ResponseUtils.isUpload(now));
        assertTrue(ResponseUtils.isUpload(now + DAY));
    }

    private static String day(long time) {
        // The end date is written as a yyyy-MM-dd day. Being 30 days on either side keeps the
        // result clear of day boundaries and time zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
