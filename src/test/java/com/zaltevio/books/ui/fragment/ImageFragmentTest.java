/*
 * Drives ImageFragment inside a bare FragmentActivity under Robolectric and checks its grid. The
 * grid has six entries, each title split into one cell per character. A tap opens
 * ArticleDetailActivity with the title and source link, from the third entry on only for a VIP
 * while pay is on. When the server answers with no rows, the number of reloads is capped. grid()
 * builds the host and fragment, waits for the asynchronous load, then measures and lays out the
 * list so item() can reach its rows.
 */
package com.zaltevio.books.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.ui.activity.ArticleDetailActivity;
import com.zaltevio.books.ui.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageFragmentTest extends AppTestBase {

    private FragmentActivity a;

    private RecyclerView grid() {
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's views exist before findViewById is called on the next
        // line.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ImageFragment()).commitNow();
        RecyclerView rv = a.findViewById(R.id.image_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // An exact 1080 width and an unspecified height let every row be laid out, so no row the
        // test taps is left unbound off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    @Test
    public void gridSpellsEachTitleOutAndOpensTheArticle() {
        RecyclerView rv = grid();
        assertEquals(6, rv.getAdapter().getItemCount());
        // Entry 1 is expected to be 黄芪: two title cells with 芪 in the second, while the click
        // sends the whole title.
        RecyclerView cells = item(rv, 1).findViewById(R.id.title_rv);
        assertEquals(2, cells.getAdapter().getItemCount());
        assertEquals("芪", ((TextView) item(cells, 1).findViewById(R.id.item_image_title_list_title)).getText().toString());

        item(rv, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("黄芪", next.getStringExtra("title"));
        assertTrue(next.getStringExtra("sourceLink").endsWith("/shuji/315402.html"));
    }

    @Test
    public void fromTheThirdCellOnlyVipOpensWhilePayIsOn() {
        // 0 turns the pay gate on: entries 0 and 1 still open the article, entry 2 goes to
        // recharge.
        SPUtils.getInstance().put("app.pay.switch", "0");
        RecyclerView rv = grid();
        item(rv, 0).performClick();
        assertEquals(ArticleDetailActivity.class.getName(), nextStarted(a));
        item(rv, 1).performClick();
        assertEquals(ArticleDetailActivity.class.getName(), nextStarted(a));
        item(rv, 2).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStarted(a));

        // A token, type 1 and an expiry 30 days ahead make the user VIP, after which the same
        // entry 2 opens the article.
        ResponseUtils.setUserToken("token");
        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate(LocalDate.now().plusDays(30).toString());
        item(rv, 2).performClick();
        assertEquals(ArticleDetailActivity.class.getName(), nextStarted(a));
    }

    @Test
    public void aSuccessWithoutRowsIsAskedAgainThreeTimesAtMost() throws Exception {
        try (FixedAnswerServer noRows = new FixedAnswerServer(200, NO_ROWS)) {
            a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ImageFragment()).commitNow();
            // runFor(1000) gives the repeats time to run; four requests means the first one plus
            // three repeats and no fifth.
            runFor(1000);
            assertEquals(4, noRows.requests.get());
        }
    }
}
