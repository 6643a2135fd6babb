/*
 * Tests ClassFragment's tabs of categories and the grouped chips inside each page. page hosts a
 * new ClassFragment with the pay switch set, taps a tab through its title view and returns that
 * page's class list once loaded. chip reads one chip of a group row. The tests check tab and group
 * titles, that category 3163 opens articles without VIP while others lead to RechargeActivity, and
 * how often an empty successful answer is asked again.
 */
package com.zaltevio.books.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.ui.activity.ArticleDetailActivity;
import com.zaltevio.books.ui.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassFragmentTest extends AppTestBase {

    /**
     * Both fields are set by page and read by the tests afterwards, so page must run first.
     */
    private FragmentActivity a;
    private ClassFragment classes;

    /** The class tab with the pay flag on and no VIP, showing the given tab. */
    private RecyclerView page(int tab) {
        // Set before the fragment is built, so the gate is in force from its first load.
        SPUtils.getInstance().put("app.pay.switch", "0");
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        classes = new ClassFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, classes).commitNow();
        ((View) ((SlidingTabLayout) a.findViewById(R.id.tl_7)).getTitleView(tab).getParent()).performClick();
        waitUntil(() -> ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem() == tab);
        // Pages carry the tag "android:switcher:<pager id>:<position>", so the page for this tab
        // is found by that tag in the child fragment manager.
        View pageView = classes.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab).getView();
        RecyclerView rv = pageView.findViewById(R.id.class_list_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static TextView chip(View row, int i) {
        RecyclerView chips = row.findViewById(R.id.item_class_list_rv);
        // The chips are a nested RecyclerView inside the row; position i must already be laid out.
        return (TextView) chips.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void fourCategoriesWithGroupsWhoseChipsOpenTheArticle() {
        RecyclerView rv = page(0);
        SlidingTabLayout tabs = a.findViewById(R.id.tl_7);
        assertEquals(4, tabs.getTabCount());
        assertEquals("安神药", tabs.getTitleView(3).getText().toString());
        // Tab 0 shows 3 groups; the second chip of the first group is checked below.
        assertEquals(3, rv.getAdapter().getItemCount());
        View row = item(rv, 0);
        assertEquals("发散风寒药", ((TextView) row.findViewById(R.id.item_class_list_title)).getText().toString());
        assertEquals("桂枝", chip(row, 1).getText().toString());

        // 3163 is free even with the pay flag on
        chip(row, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("桂枝", next.getStringExtra("title"));
        // The link ends in the chip's own article id.
        assertTrue(next.getStringExtra("sourceLink").endsWith("/31630102.html"));
    }

    @Test
    public void otherCategoriesAreGatedForNonVip() {
        // The second group on tab 1; its first chip opens RechargeActivity for a non-VIP user.
        View row = item(page(1), 1);
        assertEquals("清热解毒药", ((TextView) row.findViewById(R.id.item_class_list_title)).getText().toString());
        chip(row, 0).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStarted(a));
    }

    @Test
    public void aSuccessWithoutRowsIsAskedAgainThreeTimesAtMost() throws Exception {
        try (FixedAnswerServer noRows = new FixedAnswerServer(200, NO_ROWS)) {
            a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The list page for category 3163 is built directly, so only its own requests reach
            // the server.
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassListFragment("3163")).commitNow();
            runFor(1000);
            // 4 requests: the first load plus three repeats, none after.
            assertEquals(4, noRows.requests.get());
        }
    }
}
