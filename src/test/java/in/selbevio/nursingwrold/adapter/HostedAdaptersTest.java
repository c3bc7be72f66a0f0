/*
 * Puts each adapter into a fresh RecyclerView, set as the content of a plain host activity, and
 * checks its first row. The checks cover HTML in titles rendered as text, read-only rows, and
 * clicks that start an exam or open a PDF by URL. A final test downloads a file to external
 * storage and opens it once a PDF viewer is registered.
 */
package in.selbevio.nursingwrold.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.selbevio.nursingwrold.AppTestCase;
import in.selbevio.nursingwrold.NursingWorld;
import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.RemotePDFActivity;
import in.selbevio.nursingwrold.exam.QuestionMainActivity;
import in.selbevio.nursingwrold.model.FaqData;
import in.selbevio.nursingwrold.model.FreeRecData;
import in.selbevio.nursingwrold.model.LupdateData;
import in.selbevio.nursingwrold.model.MnemonicData;
import in.selbevio.nursingwrold.model.MokupData;
import in.selbevio.nursingwrold.model.Notification_Data;
import in.selbevio.nursingwrold.model.NursingProcedureData;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The adapters that no screen of the app hosts yet, each in a RecyclerView of a plain activity. */
public class HostedAdaptersTest extends AppTestCase {
    private static final String IMAGE = NursingWorld.imageurl + "exam.png";
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own host.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call replaces the host's content view with a new list. A test must finish reading one
     * row before building the next.
     */
    private View firstRow(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return row(list, 0);
    }

    /**
     * Casts without checking, so an id that is missing or not a TextView fails with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void readOnlyRowsShowTheirData() {
        // The FAQ question's bold tags are stripped to plain text, and the row's cross is hidden.
        View faq = firstRow(new FaqAdapter(Arrays.asList(new FaqData("1", "<b>What is BP?</b>", "Blood pressure")), host));
        assertEquals("What is BP?", text(faq, R.id.TopicName));
        assertEquals(View.GONE, faq.findViewById(R.id.lin_cross).getVisibility());
        // The date is shown exactly as given.
        View update = firstRow(new LupdateAdapter(Arrays.asList(new LupdateData("1", "<i>Results out</i>", IMAGE, "01-12-2026")), host));
        assertEquals("Results out", text(update, R.id.lupdate_text));
        assertEquals("01-12-2026", text(update, R.id.lupdate_date));
        View mnemonic = firstRow(new MnemonicAdapter(Arrays.asList(new MnemonicData("Cranial nerves", "", IMAGE)), host));
        assertEquals("Cranial nerves", text(mnemonic, R.id.txt_memtitle));
        View notice = firstRow(new Notification_Adapter(Arrays.asList(new Notification_Data("Exam", "Mock test on Monday", "02-12-2026")), host));
        assertEquals("Exam", text(notice, R.id.notification_title));
        assertEquals("Mock test on Monday", text(notice, R.id.notification_desc));
        assertEquals("02-12-2026", text(notice, R.id.noti_date));
    }

    @Test
    public void mockupRowOpensItsExamAndKeepsTheHost() {
        View mock = firstRow(new MockupAdapter(Arrays.asList(new MokupData("3", "GNM", IMAGE, "Fundamentals")), host));
        assertEquals("GNM", text(mock, R.id.exam_name));
        assertEquals("Fundamentals", text(mock, R.id.exam_des));
        mock.performClick();
        // The intent is read from the host because the adapter starts the exam through the context
        // it was given.
        Intent exam = next(host);
        assertEquals(QuestionMainActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("3", exam.getStringExtra("ExamID"));
        // The exam is started without finishing the host.
        assertFalse(host.isFinishing());
    }

    @Test
    public void procedureOpensItsPdf() {
        View procedure = firstRow(new NursingProcedureAdapter(Arrays.asList(
                new NursingProcedureData("1", "<b>Catheter care</b>", IMAGE, "catheter.pdf")), host));
        assertEquals("Catheter care", text(procedure, R.id.pro_description));
        procedure.findViewById(R.id.lin_viewpdf).performClick();
        Intent pdf = next(host);
        assertEquals(RemotePDFActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF URL is imageurl joined directly to the stored file name.
        assertEquals(NursingWorld.imageurl + "catheter.pdf", pdf.getStringExtra("PDFURL"));
    }

    @Test
    public void freeResourceIsViewedDownloadedAndThenOpened() {
        View resource = firstRow(new FreeRecAdapter(Arrays.asList(
                new FreeRecData("1", "B.Sc <b>syllabus</b>", "PPTUpload/bsc-first-year.pdf")), host));
        assertEquals("B.Sc syllabus", text(resource, R.id.Heading));
        resource.findViewById(R.id.View).performClick();
        // Free resources use imageurl1 with their stored path, unlike procedures, which use
        // imageurl.
        assertEquals(NursingWorld.imageurl1 + "PPTUpload/bsc-first-year.pdf", next(host).getStringExtra("PDFURL"));

        // The file lands in the AppFolder directory under external storage, named by the part of
        // the path after its last slash.
        File stored = new File(Environment.getExternalStorageDirectory(), host.getString(R.string.AppFolder) + "/bsc-first-year.pdf");
        resource.findViewById(R.id.download).performClick();
        // The toast shows the full saved path; waiting for it means the download has finished.
        waitForToast(stored.getPath());
        // A length above zero shows bytes were written, not just an empty file created.
        assertTrue(stored.length() > 0);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Your file completed download and view from file manager!!", text(done.getWindow().getDecorView(), R.id.txt_DialogTitle));
        // Cancel in the completion dialog closes it.
        done.findViewById(R.id.txt_cancel).performClick();
        assertFalse(done.isShowing());

        // Registers an app that can view application/pdf. With the file already stored, the second
        // tap must start a view intent on it.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "pdf.viewer";
        viewer.activityInfo.name = "Viewer";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
        resource.findViewById(R.id.download).performClick();
        Intent open = next(host);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The data is the file URI of the stored file.
        assertEquals(Uri.fromFile(stored), open.getData());
    }
}
