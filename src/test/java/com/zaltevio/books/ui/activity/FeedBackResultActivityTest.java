/*
 * Checks FeedBackResultActivity's paged list of feedback entries for one device. The test stores a
 * device id in shared preferences before launch, waits for the first page, then inspects rows for
 * masking and a hidden reply block. It then swaps in FixedAnswerServer failures while swiping to
 * the end, and afterwards expects the real second page to arrive. Last, it checks that the
 * end-of-data message appears on a further swipe and is gone after its time passes.
 */
package com.zaltevio.books.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedBackResultActivityTest extends AppTestBase {

    @Test
    public void showsThisDevicesEntriesPaged() throws Exception {
        // commit() writes synchronously, so the id is in place before the activity's first request
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE)
                .edit().putString("device_id", FEEDBACK_DEVICE).commit();
        FeedBackResultActivity feedback = Robolectric.buildActivity(FeedBackResultActivity.class).setup().get();
        RecyclerView list = feedback.findViewById(R.id.feedback_list_rec_view);
        View content = feedback.findViewById(android.R.id.content);
        // The first page holds 10 entries; the whole set for this device is 12, as checked below.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        // Scrolling only marks a position; the idle lets layout run so findViewByPosition returns
        // a view.
        idleFor(100);
        View first = list.getLayoutManager().findViewByPosition(0);
        String firstRow = texts(first);
        // The phone number must appear with its middle digits masked and never in full.
        assertTrue(firstRow, firstRow.contains("138******78"));
        assertFalse(firstRow, firstRow.contains("13812345678"));
        assertTrue(firstRow, firstRow.contains("图谱内容正在持续更新中"));
        // the third entry has no reply
        list.scrollToPosition(2);
        idleFor(100);
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.reply_container).getVisibility());

        // a next page that the server refuses, or that doesn't arrive, is asked again at the next swipe
        for (int status : new int[]{200, 503}) {
            try (FixedAnswerServer failing = new FixedAnswerServer(status, "{\"payload\":{\"code\":\"500\",\"msg\":\"系统繁忙\"}}")) {
                scrollToEnd(list);
                waitUntil(() -> failing.requests.get() > 0);
                list.smoothScrollToPosition(0);
                idleFor(1000);
                runFor(300);
            }
        }
        scrollToEnd(list);
        // After the failing servers close, the swipe loads the remaining entries: 10 + 2 = 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(texts(content).contains("没有更多数据..."));
        scrollToEnd(list);
        assertTrue(texts(content).contains("没有更多数据..."));
        // After 2 s and a scroll back to the top, another swipe to the end must no longer show the
        // end message.
        idleFor(2000);
        list.smoothScrollToPosition(0);
        idleFor(1000);
        scrollToEnd(list);
        assertFalse(texts(content).contains("没有更多数据..."));
    }

    /** A user's swipe up to the last row. */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Gives the smooth scroll time to finish and any page load it triggers time to start.
        idleFor(1000);
    }
}
