/*
 * Opens the article screen on two pages from the stub server and checks the HTML handed to the
 * RichEditor. The HTML must start at the page's content block, with scripts, click handlers,
 * links, headings and the trailing source line taken out.
 */
package com.zaltevio.books.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.ui.view.RichEditor;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ArticleDetailActivityTest extends AppTestBase {

    /**
     * Builds the intent from the page's full address under the stub server and the title. It
     * checks the title row, then waits for setHtml to run, since getHtml stays null until then.
     */
    private static String shown(String page, String title) {
        Intent intent = new Intent()
                .putExtra("sourceLink", System.getProperty("books.server") + page)
                .putExtra("title", title);
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) a.findViewById(R.id.txt_show_title)).getText().toString());
        RichEditor editor = a.findViewById(R.id.rich_Editor);
        waitUntil(() -> editor.getHtml() != null);
        return editor.getHtml();
    }

    @Test
    public void fetchedPageIsCutOutAndCleaned() {
        String html = shown("/article/315101.html", "人参的传说故事");
        assertTrue(html.startsWith("<div id=\"contentText\">"));
        assertTrue(html.contains("兄弟俩在洞旁挖到一种根茎"));
        assertFalse(html.contains("<h1"));
        assertFalse(html.contains("<script"));
        assertFalse(html.contains("onclick"));
        assertFalse(html.contains("<a"));
        // Links are kept as spans that still carry their href attribute, so the link text stays
        // but no <a> tag is left.
        assertTrue(html.contains("<span href=") && html.contains("常见问题</span>"));
        // the page's trailing span is dropped
        assertFalse(html.contains("来源：本站整理"));
    }

    @Test
    public void bookLikePagesAreCutFromTheirTextBlock() {
        String html = shown("/shuji/31630101.html", "麻黄");
        // A book page is cut from its text block, a div of class text, instead of contentText.
        assertTrue(html.startsWith("<div class=\"text\">"));
        assertTrue(html.contains("【用法用量】"));
        assertFalse(html.contains("<script"));
        assertFalse(html.contains("onclick"));
        assertFalse(html.contains("来源：本站整理"));
    }
}
