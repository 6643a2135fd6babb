/*
 * Checks IndexFragment against the bundled JSON assets. The home list shows the first four books
 * of book/1.json, each opening ArticleDetailActivity with that book's title and HTML content. The
 * more button opens a popup of the types in book/book.json, and a type opens BookTypeActivity with
 * its books behind the pay gate. The last test binds GuJiListAdapter and GuJiListTypeAdapter
 * directly, to check that a holder reused after position 0 shows its description again.
 */
package com.zaltevio.books.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.bean.BookBean;
import com.zaltevio.books.bean.BookTypeBean;
import com.zaltevio.books.ui.activity.ArticleDetailActivity;
import com.zaltevio.books.ui.activity.BookTypeActivity;
import com.zaltevio.books.ui.activity.RechargeActivity;
import com.zaltevio.books.ui.adapter.GuJiListAdapter;
import com.zaltevio.books.ui.adapter.GuJiListTypeAdapter;
import com.zaltevio.books.ui.view.RichEditor;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class IndexFragmentTest extends AppTestBase {

    private FragmentActivity host() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexFragment()).commitNow();
        return a;
    }

    @Test
    public void homeShowsTheFirstFourBooksAndOpensTheTappedOnesContent() throws Exception {
        FragmentActivity a = host();
        RecyclerView rv = a.findViewById(R.id.index_rv);
        // Read from the same asset the fragment shows, so the expected titles follow the data file
        // instead of being copied into the test.
        JSONArray books = new JSONArray(ResourceUtils.readAssets2String("book/1.json"));
        assertEquals(4, rv.getAdapter().getItemCount());
        // guji_title carries the title with its 《》 marks and title carries the bare name; row 0 is
        // 黄帝内经 in both.
        assertEquals("《黄帝内经》", text(item(rv, 0), R.id.guji_title));
        assertEquals("黄帝内经", text(item(rv, 0), R.id.title));
        assertEquals(books.getJSONObject(3).getString("title"), text(item(rv, 3), R.id.guji_title));

        item(rv, 2).performClick();
        ArticleDetailActivity article = started(a, ArticleDetailActivity.class);
        assertEquals(books.getJSONObject(2).getString("title"), text(article.getWindow().getDecorView(), R.id.txt_show_title));
        // getHtml must give back the book's content field unchanged, markup included.
        assertEquals(books.getJSONObject(2).getString("content"), ((RichEditor) article.findViewById(R.id.rich_Editor)).getHtml());
    }

    @Test
    public void moreOpensTheTypesThenATypesBooksBehindTheGate() throws Exception {
        FragmentActivity a = host();
        a.findViewById(R.id.index_book_more).performClick();
        // The latest dialog is the popup the more button just opened; its list has one row per
        // entry of book/book.json.
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView types = popup.findViewById(R.id.list_rv);
        assertEquals(new JSONArray(ResourceUtils.readAssets2String("book/book.json")).length(), types.getAdapter().getItemCount());
        item(types, 1).performClick();

        // The second type is expected to open a screen titled 《伤寒金匮类》 that lists book/3.json, with
        // 伤寒论 first.
        BookTypeActivity type = started(a, BookTypeActivity.class);
        assertEquals("《伤寒金匮类》", text(type.getWindow().getDecorView(), R.id.txt_show_title));
        RecyclerView books = type.findViewById(R.id.book_list);
        JSONArray three = new JSONArray(ResourceUtils.readAssets2String("book/3.json"));
        assertEquals(three.length(), books.getAdapter().getItemCount());
        assertEquals("伤寒论", text(item(books, 0), R.id.title));
        assertEquals("《伤寒论》", text(item(books, 0), R.id.title1));

        // This first tap runs before the pay switch is set to 0, so the article opens without VIP.
        item(books, 1).performClick();
        ArticleDetailActivity article = started(type, ArticleDetailActivity.class);
        assertEquals(three.getJSONObject(1).getString("content"), ((RichEditor) article.findViewById(R.id.rich_Editor)).getHtml());
        // pay flag on, no VIP: the same tap goes to recharge
        SPUtils.getInstance().put("app.pay.switch", "0");
        item(books, 1).performClick();
        assertEquals(RechargeActivity.class.getName(), nextStarted(type));
    }

    /** isGone hides the first row's description only: a holder bound there and reused further down shows it. */
    @Test
    public void aRecycledFirstRowShowsItsDescriptionAgain() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookBean book = new BookBean();
        book.setTitle("《难经》");
        BookTypeBean type = new BookTypeBean();
        type.setTitle("《医经类》");
        // Both adapters get two equal items and the same true flag, so only the position decides
        // whether the description is hidden.
        for (BaseQuickAdapter<?, BaseViewHolder> adapter : Arrays.<BaseQuickAdapter<?, BaseViewHolder>>asList(
                new GuJiListAdapter(Arrays.asList(book, book), true), new GuJiListTypeAdapter(Arrays.asList(type, type), true))) {
            RecyclerView rv = new RecyclerView(a);
            rv.setLayoutManager(new LinearLayoutManager(a));
            rv.setAdapter(adapter);
            BaseViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(0));
            adapter.bindViewHolder(holder, 0);
            assertEquals(View.GONE, holder.getView(R.id.guji_desc_container).getVisibility());
            // putRecycledView mimics scrolling the holder away; binding it again at position 1
            // must set VISIBLE back, because position 0 left it GONE.
            rv.getRecycledViewPool().putRecycledView(holder);
            adapter.bindViewHolder(holder, 1);
            assertEquals(View.VISIBLE, holder.getView(R.id.guji_desc_container).getVisibility());
        }
    }
}
