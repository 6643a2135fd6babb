/*
 * Base for the app's Robolectric tests. One stub BooksServer is started per JVM, and its address
 * is published in the books.server system property. Each test first clears SPUtils' cached
 * instances. The static helpers then run the main looper while network answers arrive, take the
 * activities and dialogs a screen opens, and read texts out of views.
 */
package com.zaltevio.books;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.BooksServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server from stubs/, started once on a free
 * port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The device whose feedback rows the server's data holds. */
    protected static final String FEEDBACK_DEVICE = "00000000-0000-0000-0000-000000000001";

    /** A success that holds no rows at all, which the replacement server never answers. */
    protected static final String NO_ROWS = "{\"payload\":{\"code\":\"0\",\"msg\":\"操作成功\"}}";

    /**
     * Static and started only while null, so every test class in the same JVM shares one server
     * and one port.
     */
    private static BooksServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            // Port 0 lets the system pick a free port, and the chosen one is read back from
            // server.port().
            server = BooksServer.start(0);
            System.setProperty("books.server", "http://127.0.0.1:" + server.port());
        }
    }

    /** SPUtils keeps its preferences in a static map: each test's new application gets its own. */
    @Before
    public void freshPreferences() throws Exception {
        // getDeclaredField throws NoSuchFieldException if SPUtils has no field of that name, which
        // fails every test at setup.
        Field map = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
    }

    /** Runs the main looper until the condition holds; answers come from okhttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is 15 seconds of real time, not looper time, because the answers are
        // produced by real threads.
        long end = System.currentTimeMillis() + 15000;
        // Idles once before the first check, so answers already posted are delivered before the
        // condition is read.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Short real sleeps give the okhttp threads time to finish and post their
                // callbacks between looper runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper for the given real time, so that every answer due by then arrives. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Reuses waitUntil with a condition that turns true only once the time has passed, so the
        // looper is idled all along. For example, runFor(500) idles for just over 500 ms.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * A server on a free port of this machine that gives every request the same status and body,
     * for answers that the replacement server never gives. The app is pointed at it until close.
     */
    protected static final class FixedAnswerServer implements AutoCloseable {
        /**
         * Counts requests, so a test can check whether the app asked at all.
         */
        public final AtomicInteger requests = new AtomicInteger();
        private final HttpServer http;
        /**
         * Field initializers run before the constructor body, so this holds the address in force
         * before the constructor overwrites it. close puts that address back.
         */
        private final String previous = System.getProperty("books.server");

        public FixedAnswerServer(int status, String body) throws IOException {
            // Bound to the loopback address on port 0, so the system picks a free port. A backlog
            // of 0 means the system default.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", ex -> {
                requests.incrementAndGet();
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The length is given in bytes of the UTF-8 text, not in characters, because
                // Chinese bodies take several bytes per character.
                ex.sendResponseHeaders(status, bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            });
            http.start();
            System.setProperty("books.server", "http://127.0.0.1:" + http.getAddress().getPort());
        }

        @Override
        public void close() {
            System.setProperty("books.server", previous);
            // stop(0) stops at once without waiting for exchanges still running.
            http.stop(0);
        }
    }

    /** Lets the main looper's clock run on, for delayed steps. */
    protected static void idleFor(long millis) {
        // Unlike waitUntil, this moves the looper's own clock, so delayed tasks run. No real time
        // passes, though, for the network threads.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that the given one started, checked by class and created. */
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started intent
        // is seen only once, here or by nextStarted.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // fully shown.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The class of the next started activity, or null. */
    protected static String nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static void clickDialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        // which is one of DialogInterface's BUTTON_ constants. The looper is idled so that work
        // posted by the click handler runs before this returns.
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void confirmDialog() {
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** The view of a RecyclerView's item, after laying the list out in full. */
    protected static View item(RecyclerView rv, int i) {
        // The width is exactly 1080 and the height is unlimited, so every item is bound and laid
        // out. findViewHolderForAdapterPosition then finds item i instead of null for an item that
        // would be off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Every text the view shows, in order, for checks and the start command's print. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with all its children, so only what is
        // shown is listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is followed by " | ". For example, two labels A and B give "A |
            // B | ".
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
