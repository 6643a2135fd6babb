/*
 * Tests LegengListActivity as reached from the home screen's buttons. fromHome hosts IndexFragment
 * in a bare FragmentActivity, sets the pay switch, taps a button and returns the started list once
 * its rows are loaded and laid out. row reads a laid-out row's text view. The tests check titles,
 * counts, where a tap leads for free and gated categories, and how often a successful empty answer
 * is asked again.
 */
package com.zaltevio.books.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.ui.fragment.IndexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LegengListActivityTest extends AppTestBase {

    /** Taps the home's button and opens the list it starts, with the pay flag on and no VIP. */
    private static LegengListActivity fromHome(int button) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexFragment()).commitNow();
        // The switch is written before the click, so the list that the click starts sees "0".
        SPUtils.getInstance().put("app.pay.switch", "0");
        a.findViewById(button).performClick();
        LegengListActivity list = started(a, LegengListActivity.class);
        RecyclerView rv = list.findViewById(R.id.list_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // Measuring with unbounded height and laying out at that height gives every row a view
        // holder; without this, row gets null from findViewHolderForAdapterPosition and throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return list;
    }

    private static TextView row(LegengListActivity list, int i) {
        RecyclerView rv = list.findViewById(R.id.list_rv);
        // The row's item view itself must be a TextView; any other layout fails the cast.
        return (TextView) rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void legendsListTheCategoryOnceWithShortTitlesAndOpenFree() {
        LegengListActivity list = fromHome(R.id.index_bt1);
        assertEquals("中药传说", ((TextView) list.findViewById(R.id.top_title)).getText().toString());
        // 3151 holds six rows: each shown once
        assertEquals(6, ((RecyclerView) list.findViewById(R.id.list_rv)).getAdapter().getItemCount());
        assertEquals("人参", row(list, 0).getText().toString());
        assertEquals("甘草的来历", row(list, 5).getText().toString());

        row(list, 1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("当归的传说故事", next.getStringExtra("title"));
        // The link ends in the tapped row's own article id, so the tap passes that row's link and
        // not another's.
        assertTrue(next.getStringExtra("sourceLink").endsWith("/article/315102.html"));
    }

    @Test
    public void identificationIsGatedForNonVip() {
        LegengListActivity list = fromHome(R.id.index_bt2);
        assertEquals("中药鉴定", ((TextView) list.findViewById(R.id.top_title)).getText().toString());
        assertEquals("人参", row(list, 0).getText().toString());
        row(list, 0).performClick();
        // A non-VIP tap on a listed row opens RechargeActivity instead of the article.
        assertEquals(RechargeActivity.class.getName(), nextStarted(list));
    }

    @Test
    public void aSuccessWithoutRowsIsAskedAgainThreeTimesAtMost() throws Exception {
        try (FixedAnswerServer noRows = new FixedAnswerServer(200, NO_ROWS)) {
            Robolectric.buildActivity(LegengListActivity.class).setup();
            // One second gives the follow-up requests time to run; 4 requests means the first plus
            // three repeats, and no fifth.
            runFor(1000);
            assertEquals(4, noRows.requests.get());
        }
    }
}
