/*
 * Passes the line limit to setMaxLine once, when the manager is built, so every list using it has
 * its limit from the start.
 */
package com.zaltevio.books.ui.widget;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * A FlexboxLayoutManager that shows at most maxLine lines.
 */
public class FlexboxLayoutManagerCustom extends FlexboxLayoutManager {

    public FlexboxLayoutManagerCustom(Context context, int maxLine) {
        super(context);
        setMaxLine(maxLine);
    }
}
