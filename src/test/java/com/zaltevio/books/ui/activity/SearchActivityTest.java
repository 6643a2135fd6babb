/*
 * Tests three things in SearchActivity: a query spread across categories, the article gate on
 * results, and the search history kept in the database. Field s holds the activity in use. search
 * and history both read it, so each test assigns it first, and reassigning it to a new activity
 * reads the history afresh. history reports the chip count only while the history list is visible.
 */
package com.zaltevio.books.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTestBase {

    /**
     * Shared by both helpers; it stays null until a test builds the activity.
     */
    private SearchActivity s;

    private void search(String query) {
        ((EditText) s.findViewById(R.id.search_edit)).setText(query);
        s.findViewById(R.id.search_btn).performClick();
    }

    private int history() {
        RecyclerView records = s.findViewById(R.id.record_rv);
        // A hidden history list counts as empty even if its adapter still has items.
        return records.getVisibility() == View.VISIBLE ? records.getAdapter().getItemCount() : 0;
    }

    @Test
    public void queryGoesToEveryCategoryAndResultsOpenBehindTheGate() {
        s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search("桑");
        RecyclerView results = s.findViewById(R.id.search_list_rv);
        // 桑叶 in 3163, 桑枝 and 桑寄生 in 3165
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3);
        // Titles are compared as a set, so the order of the rows is not checked.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            titles.add(text(item(results, i), R.id.item_search_a_title));
        }
        assertEquals(new HashSet<>(Arrays.asList("桑叶", "桑枝", "桑寄生")), titles);
        assertEquals(1, history());

        // Before the pay switch is set, the result opens the article directly.
        item(results, 0).performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(text(item(results, 0), R.id.item_search_a_title), next.getStringExtra("title"));
        assertTrue(next.getStringExtra("sourceLink").contains(".html"));

        SPUtils.getInstance().put("app.pay.switch", "0");
        item(results, 0).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStarted(s));

        // a search sent before the last one's answers are in shows its own rows only
        search("桑");
        search("麻黄");
        runFor(1000);
        // Rows answering the first query must not be added to the second query's results.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("麻黄", text(item(results, 0), R.id.item_search_a_title));
    }

    @Test
    public void historyKeepsEachQueryOnceSkipsEmptyAndClearsOnConfirm() {
        s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        s.findViewById(R.id.delete).performClick();
        // With an empty history, the delete button shows no dialog.
        assertNull("nothing to clear: no dialog", ShadowAlertDialog.getLatestAlertDialog());
        search("麻黄");
        search("菊花");
        // A repeated query is stored once, so three searches leave two entries.
        search("麻黄");
        assertEquals(2, history());
        // a chip searches again without adding itself
        item(s.findViewById(R.id.record_rv), 1).performClick();
        assertEquals(2, history());
        // An empty query adds nothing.
        search("");
        assertEquals(2, history());
        // kept in the database: a new screen shows them
        s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(2, history());

        s.findViewById(R.id.delete).performClick();
        // The negative button leaves the history untouched.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, history());
        s.findViewById(R.id.delete).performClick();
        confirmDialog();
        assertEquals(0, history());
        // Once the history is cleared, the empty-history view is shown.
        assertEquals(View.VISIBLE, s.findViewById(R.id.record_empty).getVisibility());
    }
}
