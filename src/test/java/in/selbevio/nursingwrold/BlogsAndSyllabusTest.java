/*
 * Tests the blog list through its detail screen and comment link, and the syllabus list through
 * the PDF viewer, against data from the shared server. Each test starts a list screen, waits for
 * its rows with row(), clicks one, then takes the queued intent and starts the next screen with
 * it.
 */
package in.selbevio.nursingwrold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class BlogsAndSyllabusTest extends AppTestCase {

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void blogListOpensItsDetailAndComments() {
        Vipin_BlogsActivity blogs = start(Vipin_BlogsActivity.class, new Intent());
        RecyclerView list = blogs.findViewById(R.id.rec_blog);
        // Waiting for the row first makes sure the network load has finished before the count is
        // checked.
        View first = row(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Preparing for the AIIMS nursing exam", text(first, R.id.BlogTitle));
        first.performClick();
        Intent opened = next(blogs);
        // The relative image path must arrive already prefixed with imageurl1.
        assertEquals(NursingWorld.imageurl1 + "BlogImage/exam-tips.png", opened.getStringExtra("BlogImage"));

        Vipin_BlogDetailActivity detail = start(Vipin_BlogDetailActivity.class, opened);
        // Searching from the decor view covers the whole window, not only the content layout.
        View screen = detail.getWindow().getDecorView();
        assertEquals("05-12-2026", text(screen, R.id.dec_date));
        assertEquals("9", text(screen, R.id.txt_like));
        assertEquals("25", text(screen, R.id.txt_viewcount));
        assertEquals("2", text(screen, R.id.comment));
        WebView body = detail.findViewById(R.id.webView);
        // The body is loaded with loadData rather than a URL, so the test reads the last data the
        // WebView was given.
        ShadowWebView.LoadData shown = shadowOf(body).getLastLoadData();
        assertEquals("base64", shown.encoding);
        // The expected text contains '#' and '%', and both must come through the base64 encoding
        // unchanged.
        assertEquals("<p>Start with the syllabus, then take a mock test every week #until you score 80%.</p>",
                new String(Base64.decode(shown.data, Base64.DEFAULT), StandardCharsets.UTF_8));
        detail.findViewById(R.id.comment).performClick();
        assertEquals(Vipin_CommentActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void syllabusEntryOpensItsPdf() throws Exception {
        Vipin_SyllabusActivity syllabus = start(Vipin_SyllabusActivity.class, new Intent());
        RecyclerView list = syllabus.findViewById(R.id.rec_syllabus);
        // Position 1 is the second entry.
        View second = row(list, 1);
        assertEquals("GNM First Year", text(second, R.id.exam_name));
        // exam_des holds the session name for syllabus rows.
        assertEquals("2026-27", text(second, R.id.exam_des));
        second.performClick();
        Intent opened = next(syllabus);
        String pdf = NursingWorld.imageurl1 + "PPTUpload/gnm-first-year.pdf";
        assertEquals(pdf, opened.getStringExtra("PDFURL"));

        RemotePDFActivity viewer = start(RemotePDFActivity.class, opened);
        // RemotePDFActivity sets a bare WebView as its content view, so it is the first child of
        // android.R.id.content.
        WebView shown = (WebView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(pdf, shadowOf(shown).getLastLoadedUrl());
        // Fetching the same address directly checks that the URL the viewer loads is really
        // served.
        HttpURLConnection served = (HttpURLConnection) new URL(pdf).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals("application/pdf", served.getContentType());
        // "%PDF" is the header every PDF file starts with.
        assertTrue(new String(served.getInputStream().readAllBytes()).startsWith("%PDF"));
    }
}
