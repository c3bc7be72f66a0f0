/*
 * Base class for the Robolectric tests. It starts the WebService server once, keeping it in a
 * static field so every test class in the same JVM shares it. The helpers start activities through
 * their whole setup, wait for background network results by running the main looper, read the
 * latest toast and the next started intent, and query the server's data with SQL.
 */
package in.selbevio.nursingwrold;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.WebService;

/** Starts the web service stand-in once, and waits for the app's background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static so the server survives across test classes run in one JVM.
     */
    protected static WebService server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs for every subclass; the null check stops a second server from being
        // started.
        if (server == null) {
            server = WebService.start();
        }
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    protected static void waitFor(BooleanSupplier condition) {
        // Deadline of 15 seconds from now.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idle() runs everything posted to the main thread, including Volley's response
            // callbacks and Handler posts, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is always checked at least once, and the test fails with "timed out"
            // only when a check fails after the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives background threads time to finish before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String toast() {
        // String.valueOf turns "no toast yet" into the string "null", so equals comparisons never
        // hit a null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its onCreate network
        // calls have already started.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list to show its rows, and returns the row at position. */
    protected static View row(RecyclerView list, int position) {
        // The position is zero-based: row(list, 1) waits for at least 2 items and a laid-out
        // holder at position 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent from the queue and returns null when none was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static int firstInt(String sql, String... values) throws Exception {
        // Parses the first column of the first row as an int; throws if the query returns no rows
        // or a value that is not a number.
        return Integer.parseInt(server.rows(sql, values).get(0)[0]);
    }
}
