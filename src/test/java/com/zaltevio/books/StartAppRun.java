/*
 * Starts StartActivity, prints the consent dialog's texts, agrees, and waits for StartActivity to
 * finish. It then takes the MainActivity that was started through its four pager tabs. Each stop
 * goes through show, which prints the texts of the view in question and writes a PNG of the whole
 * window. The NATIVE graphics mode makes Robolectric draw the views into the bitmap.
 */
package com.zaltevio.books;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltevio.books.ui.activity.MainActivity;
import com.zaltevio.books.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What a user sees from the launcher on: the consent, agreeing, MainActivity and its four tabs. Each
 * screen's texts are printed and a PNG of it is written into target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun extends AppTestBase {

    @Test
    public void run() throws IOException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        show("StartActivity", start, start.getWindow().getDecorView());
        // The consent is the latest AlertDialog, and confirmDialog presses its positive button
        // next.
        System.out.println("   consent: " + texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()));
        confirmDialog();
        // Each check moves the looper clock by 200 ms, so the start screen's delayed steps run
        // while real time passes for the server's answers.
        waitUntil(() -> {
            idleFor(200);
            return start.isFinishing();
        });
        MainActivity main = started(start, MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        String[] tabs = {"1-index", "2-class", "3-image", "4-my"};
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i);
            // the class and image tabs fill from the server
            long end = System.currentTimeMillis() + 3000;
            // Three seconds of real time, with the looper clock moved 100 ms per turn, so answers
            // arrive and delayed steps run before the tab is shown.
            while (System.currentTimeMillis() < end) {
                idleFor(100);
            }
            // The texts come from the tab's own fragment view, taken from the adapter by position.
            // The PNG still shows the whole window.
            show("MainActivity tab " + tabs[i], main, ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView());
        }
    }

    private static void show(String name, Activity activity, View shown) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + texts(shown));
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Spaces become dashes. For example, "MainActivity tab 1-index" is written as
        // MainActivity-tab-1-index.png.
        File file = new File(dir, name.replace(' ', '-') + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   written " + file);
    }
}
