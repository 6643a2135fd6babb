/*
 * Drives CaseActivity under Robolectric through one scenario. It checks that the fragment manager
 * holds two ClassListFragment pages, each loading its own category rows, then taps the second tab
 * and checks that the ViewPager follows. Finally the controller recreates the activity, and the
 * restored fragments must load the same rows again. withText finds a tab by its title, so the tap
 * goes through the tab layout rather than setting the pager directly.
 */
package com.zaltevio.books.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaltevio.books.AppTestBase;
import com.zaltevio.books.R;
import com.zaltevio.books.ui.fragment.ClassListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CaseActivityTest extends AppTestBase {

    @Test
    public void twoTabsEachWithItsCasesPage() {
        ActivityController<CaseActivity> controller = Robolectric.buildActivity(CaseActivity.class).setup();
        CaseActivity cases = controller.get();
        // Pages are read from the activity's own fragment manager, so setup() must have attached
        // both before this line; the size check of 2 guards the index access below.
        List<Fragment> pages = cases.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof ClassListFragment && pages.get(1) instanceof ClassListFragment);
        waitUntil(() -> texts(pages.get(0).getView()).contains("感冒类案例")
                && texts(pages.get(1).getView()).contains("误治类案例"));

        ViewPager pager = cases.findViewById(R.id.vp);
        assertEquals(0, pager.getCurrentItem());
        // If no tab has this title, withText returns null and the click fails here with a
        // NullPointerException.
        withText(cases.findViewById(R.id.tl_7), "失败案例").performClick();
        assertEquals(1, pager.getCurrentItem());

        // pages that the system recreates, as after a rotation, keep their categories
        List<Fragment> restored = controller.recreate().get().getSupportFragmentManager().getFragments();
        waitUntil(() -> texts(restored.get(0).getView()).contains("感冒类案例")
                && texts(restored.get(1).getView()).contains("误治类案例"));
    }

    /** The tab whose title is the given text. */
    private static View withText(View root, String text) {
        // Depth-first search: each child is tested before its descendants, the root itself is
        // never matched, and null comes back when nothing matches.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A group matches only when its whole text, as texts() renders it, is the title
                // followed by " | ", so a group holding the title plus other text is skipped.
                if (child instanceof ViewGroup && texts(child).equals(text + " | ")) {
                    return child;
                }
                View found = withText(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
