/*
 * Turns two stored switch strings into booleans. Anything other than exactly "0", including a key
 * that was never stored, reads as off.
 */
package com.zaltevio.books.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * The switches the start screen stores from the server's "app.ad.switch" answer; "0" means on.
 */
public class InitAdConfig {

    /**
     * Ads are shown.
     */
    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.ad.switch"));
    }

    /**
     * Paid content is gated behind VIP.
     */
    public static boolean isOpenPayFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.pay.switch"));
    }
}
