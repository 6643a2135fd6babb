/*
 * Works on an Activity's window flags and system UI bits. setStatusBar and transparencyBar both
 * add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which a status bar colour needs before it takes effect.
 * setStatusBar also picks dark or light status icons from the colour. setMyBarHeight goes with a
 * drawn-under status bar and grows a top view so its content starts below the bar.
 */
package com.zaltevio.books.base.system;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Status and navigation bar colours, and room for the status bar above a screen's top bar.
 */
public class StatusBarUtil {

    /**
     * Lets the content run under a transparent status bar.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status flag would lay a system scrim over the bar and hide the colour set
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags let the content start at the very top, while the status bar itself stays
        // shown.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * A white navigation bar.
     */
    public static void setNavbarColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.WHITE);
    }

    /**
     * Colours the status bar; on a light (or see-through) colour its icons turn dark.
     */
    public static void setStatusBar(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        int color = ContextCompat.getColor(activity, colorRes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Dark status icons exist only from Android M, so older versions stop after colouring the
        // bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // White (luminance 1.0), or any colour with alpha below 128, gets dark icons. An opaque
        // colour at luminance 0.5 or less gets light ones.
        boolean light = Color.alpha(color) < 0x80 || ColorUtils.calculateLuminance(color) > 0.5;
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Makes the top bar taller by the status bar height and moves its content down by as much.
     */
    public static void setMyBarHeight(View topBar, Context context) {
        if (topBar == null || context == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = topBar.getLayoutParams();
        // Only a fixed height grows; with wrap_content or match_parent, which are negative, the
        // extra top padding alone makes room. A 56 px bar with a 24 px status bar becomes 80 px
        // with 24 px more top padding.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            topBar.setLayoutParams(params);
        }
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + statusBarHeight,
                topBar.getPaddingRight(), topBar.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimension; if it is missing, the height is 0 and the bar is
        // left unchanged.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
