/*
 * Checks that WebViewActivity loads either the URL passed in the "url" extra or, given a
 * "configKey" extra, a URL fetched from the server. open builds the activity with one extra and
 * returns its WebView.
 */
package com.zaltevio.books.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestBase {

    private static WebView open(String name, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(name, value);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.web_common_view);
    }

    @Test
    public void loadsTheUrlGiven() {
        WebView web = open("url", "https://example.org/page.html");
        // A direct URL is loaded during setup, so no wait is needed.
        assertEquals("https://example.org/page.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loadsTheUrlTheServerKeepsUnderTheConfigKey() {
        WebView web = open("configKey", "app.privacy.url");
        // The config lookup is asynchronous, so the test waits for a load first.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The expected URL is built from the books.server system property, the server the tests
        // talk to.
        assertEquals(System.getProperty("books.server") + "/page/privacy.html", shadowOf(web).getLastLoadedUrl());
    }
}
