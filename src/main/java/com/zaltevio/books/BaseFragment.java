/*
 * Splits fragment setup into two steps. onCreateView inflates the subclass layout and hands the
 * new view to initView. onViewCreated then fills activity and context and passes context to
 * initData. On the first creation, activity and context are still null inside initView. The nested
 * listener throttles taps on any view.
 */
package com.zaltevio.books;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base page: inflates layoutId and calls initView with the new view; once the view is created,
 * activity and context are set and initData runs.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    protected final String TAG = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False leaves the view unattached; the fragment manager adds it to container itself.
        View view = inflater.inflate(layoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        context = getContext();
        initData(context);
    }

    protected abstract int layoutId();

    protected abstract void initView(View view);

    protected abstract void initData(Context context);

    /**
     * A click listener that ignores a second tap within 1000 ms of the last one it let through.
     */
    public abstract static class OnSingleClickListener implements View.OnClickListener {
        private static final long MIN_CLICK_DELAY = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            // A lastClickTime of zero means no tap has passed yet, so the first tap always passes.
            // With taps at 5000 and 5600 ms, the second is dropped (600 < 1000). A third tap at
            // 6100 ms passes, because the dropped tap never moved lastClickTime and 6100 − 5000 =
            // 1100.
            if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY) {
                return;
            }
            lastClickTime = now;
            onSingleClick(v);
        }

        public abstract void onSingleClick(View v);
    }
}
