/*
 * Keeps the signed-in user's values under fixed keys in the SPUtils store and answers questions
 * about them. isLogin rests only on a non-empty token, and isVipUser adds the user type and the
 * stored end date on top of it, so both change as soon as setters or loginOut run. Only loginOut
 * clears values, and it leaves the today date and the update signal in place. isSuccess and
 * getUserInfo work on server and sign-in data without touching storage.
 */
package com.zaltevio.books.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zaltevio.books.App;
import com.zaltevio.books.util.LoginUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Answer checks and the signed-in user's values, kept in SPUtils.
 */
public class ResponseUtils {
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_LOGIN_NAME = "login_name";
    private static final String KEY_PHONE = "phone_number";
    private static final String KEY_EXPIRES_DATE = "expires_date";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_TODAY_DATE = "today_date";
    /**
     * loginOut does not remove this key, so a pending update signal survives a logout.
     */
    private static final String KEY_DATA_UPDATE = "user_data_update";

    /**
     * True only for a JSON object whose code is "0". Null, blank or unreadable text is false.
     */
    public static boolean isSuccess(String json) {
        // isTrimEmpty treats null and whitespace-only text as empty, so no parse is tried on them.
        if (StringUtils.isTrimEmpty(json)) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return false;
            }
            // The code may be a string or a number: {"code":0} and {"code":"0"} both pass, since
            // getAsString gives "0" for both. A code written 0.0, or an object or array, fails.
            JsonElement code = element.getAsJsonObject().get("code");
            return code != null && code.isJsonPrimitive() && "0".equals(code.getAsString());
        } catch (Exception e) {
            // Any parse failure, such as malformed JSON, counts as not successful.
            return false;
        }
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(KEY_TOKEN);
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(KEY_TOKEN, token);
    }

    public static boolean isLogin() {
        // Login state is only this check, with no expiry and no server call involved.
        return !StringUtils.isEmpty(getUserToken());
    }

    /**
     * Forgets the token and every stored user value.
     */
    public static void loginOut() {
        SPUtils sp = SPUtils.getInstance();
        sp.remove(KEY_TOKEN);
        sp.remove(KEY_USER_TYPE);
        sp.remove(KEY_LOGIN_NAME);
        sp.remove(KEY_PHONE);
        sp.remove(KEY_EXPIRES_DATE);
        sp.remove(KEY_USER_NAME);
        sp.remove(KEY_USER_AVATAR);
    }

    public static void setUserType(String userType) {
        SPUtils.getInstance().put(KEY_USER_TYPE, userType);
    }

    public static String getUserType() {
        return SPUtils.getInstance().getString(KEY_USER_TYPE);
    }

    public static void setLoginName(String loginName) {
        SPUtils.getInstance().put(KEY_LOGIN_NAME, loginName);
    }

    public static String getLoginName() {
        return SPUtils.getInstance().getString(KEY_LOGIN_NAME);
    }

    public static void setPhoneNumber(String phoneNumber) {
        SPUtils.getInstance().put(KEY_PHONE, phoneNumber);
    }

    /**
     * The VIP end date, "yyyy-MM-dd", or empty.
     */
    public static void setExpiresDate(String expiresDate) {
        SPUtils.getInstance().put(KEY_EXPIRES_DATE, expiresDate);
    }

    public static String getExpiresDate() {
        return SPUtils.getInstance().getString(KEY_EXPIRES_DATE);
    }

    public static void setUserName(String userName) {
        SPUtils.getInstance().put(KEY_USER_NAME, userName);
    }

    public static String getUserName() {
        return SPUtils.getInstance().getString(KEY_USER_NAME);
    }

    public static void setUserAvatar(String avatar) {
        SPUtils.getInstance().put(KEY_USER_AVATAR, avatar);
    }

    /**
     * A signal for the pages that show the user ("1": the user values have changed).
     */
    public static void setUserDataUpdate(String update) {
        SPUtils.getInstance().put(KEY_DATA_UPDATE, update);
    }

    public static String getUserDataUpdate() {
        return SPUtils.getInstance().getString(KEY_DATA_UPDATE);
    }

    /**
     * The file SPUtils.getInstance() keeps the user values in, for pages that redraw when they change.
     */
    public static SharedPreferences getUserPreferences() {
        // Reads App.context directly, so it needs App.onCreate to have run first.
        return App.context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static void setTodayDate(long time) {
        SPUtils.getInstance().put(KEY_TODAY_DATE, time);
    }

    /**
     * True when the given time falls on another calendar day than the stored today date.
     */
    public static boolean isUpload(long time) {
        // The locale sets only digits and symbols; the day boundary comes from the device's
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // With nothing stored, the default 0 is formatted as the epoch day, so the first check
        // after install returns true. A time stored at 23:50 and checked at 00:10 the next day
        // gives true; a check at 08:00 the same day gives false.
        String stored = format.format(new Date(SPUtils.getInstance().getLong(KEY_TODAY_DATE, 0)));
        return !stored.equals(format.format(new Date(time)));
    }

    /**
     * VIP only as the server said: logged in, user type "1" and the end date's last day not yet
     * over.
     */
    public static boolean isVipUser() {
        // These checks come first, so a user without a token is never VIP, even if an end date is
        // still stored.
        if (!isLogin() || !"1".equals(getUserType())) {
            return false;
        }
        String endDate = getExpiresDate();
        if (StringUtils.isTrimEmpty(endDate)) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Strict parsing rejects a value with month 13 instead of rolling it into the next
            // year.
            format.setLenient(false);
            // The parsed Date is local midnight at the start of the end day. Adding 24 × 60 × 60 ×
            // 1000 = 86,400,000 ms reaches the next midnight.
            Date end = format.parse(endDate.trim());
            // The end date counts to its last millisecond
            return System.currentTimeMillis() < end.getTime() + 24L * 60 * 60 * 1000;
        } catch (ParseException e) {
            // An unreadable end date means not VIP rather than an error.
            return false;
        }
    }

    /**
     * Refreshes the stored user from the server when a token is kept; an error logs out.
     */
    public static void updateLogin() {
        // Without a token, nothing calls LoginUtils, so a logged-out user triggers no refresh.
        if (isLogin()) {
            LoginUtils.getUserInfo();
        }
    }

    /**
     * Builds the login request from a third-party sign-in answer (uid, name, iconurl).
     */
    public static ReqLoginBean getUserInfo(Map<String, String> map, String source) {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setLoginSource(source);
        if (map != null) {
            // Missing keys give null fields. A null map leaves all three unset and fills only the
            // source.
            bean.setOpenId(map.get("uid"));
            bean.setNickName(map.get("name"));
            bean.setAvatar(map.get("iconurl"));
        }
        return bean;
    }
}
