/*
 * Binds three VideoExtBean rows to ASearchAdapter in a real RecyclerView and checks the title and
 * description views. A remark loses its spaces, and an empty or null remark falls back to the
 * title.
 */
package com.zaltevio.books.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zsxf.framework.bean.VideoExtBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ASearchAdapterTest extends AppTestBase {

    /**
     * Only title and remark are set, so the adapter is checked on these two fields alone.
     */
    private static VideoExtBean bean(String title, String remark) {
        VideoExtBean b = new VideoExtBean();
        b.setTitle(title);
        b.setRemark(remark);
        return b;
    }

    @Test
    public void descriptionDropsSpacesAndFallsBackToTheTitle() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<VideoExtBean> rows = new ArrayList<>();
        rows.add(bean("麻黄", "辛 、微苦， 温。"));
        rows.add(bean("桂枝", ""));
        rows.add(bean("生姜", null));
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(new ASearchAdapter(rows));
        a.setContentView(rv);
        // Unbounded height lets all three rows be laid out, so each position has a view holder
        // below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // "辛 、微苦， 温。" loses both spaces and gives "辛、微苦，温。"; the empty and the null remark give
        // their titles.
        String[] expected = {"辛、微苦，温。", "桂枝", "生姜"};
        for (int i = 0; i < 3; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.item_search_a_desc)).getText().toString());
            assertEquals(rows.get(i).getTitle(), ((TextView) row.findViewById(R.id.item_search_a_title)).getText().toString());
        }
    }
}
