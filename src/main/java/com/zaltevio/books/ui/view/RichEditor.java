/*
 * Loads an HTML string into a WebView and keeps the last string it was given, so callers can read
 * back exactly what was loaded. getHtml returns null until setHtml has run.
 */
package com.zaltevio.books.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML fragment; with input off it only shows it.
 */
public class RichEditor extends WebView {
    private String html;

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html) {
        this.html = html;
        // The base and history URLs are null, so relative links in the fragment have no page
        // address to resolve against. The text is declared as UTF-8.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public String getHtml() {
        return html;
    }

    /**
     * Without input the page takes no focus, so no keyboard comes up.
     */
    public void setInputEnabled(boolean inputEnabled) {
        setFocusable(inputEnabled);
        setFocusableInTouchMode(inputEnabled);
    }
}
