// Small working replacement of the PromptDialog library, written from the app's calls: a text
// prompt laid over the activity's content, centred, white text on a dark translucent background.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PromptDialog {

    private static final long AUTO_HIDE_MS = 1500;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::dismiss;
    private TextView promptView;
    private long animDuration = 300;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void setViewAnimDuration(long duration) {
        this.animDuration = duration;
    }

    /** Stays until dismiss() or the next show*. */
    public void showLoading(String text) {
        show(text, false);
    }

    /**
     * Success, error and info here all show the same plain text prompt, which hides itself after
     * AUTO_HIDE_MS (1500 ms); the PromptDialog library draws a different icon for each kind, and
     * this stub draws none.
     */
    public void showSuccess(String text) {
        show(text, true);
    }

    public void showError(String text) {
        show(text, true);
    }

    public void showInfo(String text) {
        show(text, true);
    }

    public void dismiss() {
        handler.removeCallbacks(hideRunnable);
        if (promptView != null && promptView.getParent() != null) {
            promptView.animate().cancel();
            ((ViewGroup) promptView.getParent()).removeView(promptView);
        }
    }

    private void show(String text, boolean autoHide) {
        handler.removeCallbacks(hideRunnable);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (promptView == null) {
            promptView = createView();
        }
        promptView.setText(text);
        if (promptView.getParent() != content) {
            dismiss();
            content.addView(promptView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            promptView.setAlpha(0f);
            promptView.animate().alpha(1f).setDuration(Math.min(animDuration, AUTO_HIDE_MS / 3)).start();
        }
        promptView.bringToFront();
        if (autoHide) {
            handler.postDelayed(hideRunnable, AUTO_HIDE_MS);
        }
    }

    private TextView createView() {
        float density = activity.getResources().getDisplayMetrics().density;
        TextView view = new TextView(activity);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        int horizontal = (int) (20 * density);
        int vertical = (int) (14 * density);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setMinWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        view.setBackground(background);
        view.setClickable(true);
        view.setElevation(8 * density);
        return view;
    }
}
