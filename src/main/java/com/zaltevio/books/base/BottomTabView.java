/*
 * Lays out a horizontal tab bar and keeps at most one tab selected. setTabItemViews replaces all
 * tabs, gives each an equal share of the width, and gives each a click listener that moves the
 * pager, if one is set, and marks the tapped tab. setUpWithViewPager links a pager whose page
 * changes mark tabs too. The two calls may come in either order, since each marks a tab itself. A
 * tab's look changes only through setStatus, which swaps icon, text colour and selected state
 * together.
 */
package com.zaltevio.books.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation: a row of tabs, each an icon over a title. Tied to a ViewPager, a tap on a tab
 * shows its page and every page change marks the matching tab.
 */
public class BottomTabView extends LinearLayout {
    private final List<TabItemView> tabItemViews = new ArrayList<>();
    private ViewPager viewPager;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemViews(List<TabItemView> views) {
        removeAllViews();
        tabItemViews.clear();
        tabItemViews.addAll(views);
        for (int i = 0; i < tabItemViews.size(); i++) {
            // Copied to a final local so each listener keeps its own index; the lambda cannot
            // capture the loop variable.
            final int position = i;
            TabItemView tab = tabItemViews.get(i);
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                // Marks the tab directly, so taps still update the bar when no pager, and so no
                // page listener, is attached.
                updateStatus(position);
            });
            // A width of 0 with weight 1 shares the row equally: with four tabs, each gets a
            // quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first tab starts selected; on an empty list, the loop in updateStatus does nothing.
        updateStatus(0);
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateStatus(position);
            }
        });
        // Matches the tabs to the page the pager already shows, for example page 2 if it was set
        // before the link.
        updateStatus(viewPager.getCurrentItem());
    }

    private void updateStatus(int position) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            // A position outside the list, such as -1, leaves every tab unselected.
            tabItemViews.get(i).setStatus(i == position);
        }
    }

    /**
     * One tab: its icon and title colour change with the selected state.
     */
    public static class TabItemView extends LinearLayout {
        private final int colorNormal;
        private final int colorSelected;
        private final int iconNormalRes;
        private final int iconSelectedRes;
        private final ImageView iconView;
        private final TextView titleView;

        public TabItemView(Context context, String title, int colorNormalRes, int colorSelectedRes,
                           int iconNormalRes, int iconSelectedRes) {
            super(context);
            this.colorNormal = ContextCompat.getColor(context, colorNormalRes);
            this.colorSelected = ContextCompat.getColor(context, colorSelectedRes);
            this.iconNormalRes = iconNormalRes;
            this.iconSelectedRes = iconSelectedRes;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);

            float density = context.getResources().getDisplayMetrics().density;
            // 24 dp converted to pixels and truncated: at density 2.75 this gives 66.
            int iconSize = (int) (24 * density);
            iconView = new ImageView(context);
            addView(iconView, new LayoutParams(iconSize, iconSize));

            titleView = new TextView(context);
            titleView.setText(title);
            // Twelve scale-independent pixels, the unit setTextSize uses when none is given.
            titleView.setTextSize(12);
            titleView.setGravity(Gravity.CENTER);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            // Each tab starts unselected until the bar marks one.
            setStatus(false);
        }

        public void setStatus(boolean selected) {
            iconView.setImageResource(selected ? iconSelectedRes : iconNormalRes);
            titleView.setTextColor(selected ? colorSelected : colorNormal);
            setSelected(selected);
        }
    }
}
