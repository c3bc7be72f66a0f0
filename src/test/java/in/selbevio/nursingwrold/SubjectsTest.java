/*
 * Drives the subject screens against the test database that firstInt queries: the list, the detail
 * page with its like and view counters, the comment list and form, and the offline case. Tests
 * that change rows read counts before and after, so they check deltas rather than fixed seed
 * values. The list and comment tests rely on seeded names and texts.
 */
package in.selbevio.nursingwrold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SubjectsTest extends AppTestCase {

    /**
     * Only SID varies, so the same extras open a seeded subject or one the server lacks, such as
     * 99. The description holds HTML so the detail test can check it is shown as the plain text
     * Bones.
     */
    private static Intent subject(String sid) {
        return new Intent().putExtra("SID", sid).putExtra("SubjectName", "Anatomy").putExtra("Descri", "<b>Bones</b>")
                .putExtra("SubImage", NursingWorld.imageurl1 + "SubjectImage/anatomy.png")
                .putExtra("ViewUser", "12").putExtra("LikeUser", "4").putExtra("SubjectViews", "12");
    }

    @Test
    public void listsShownSubjectsAndOpensTheTappedOne() {
        Vipin_SubjectsActivity subjects = start(Vipin_SubjectsActivity.class, new Intent());
        RecyclerView list = subjects.findViewById(R.id.rec_subjects);
        // The row at index 1 must be Physiology; the extras asserted below are what the list
        // passes on for it.
        row(list, 1).performClick();
        // Microbiology is not shown on the website.
        assertEquals(2, list.getAdapter().getItemCount());
        Intent opened = next(subjects);
        assertEquals(VipinNewSubjectDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("SID"));
        assertEquals("Physiology", opened.getStringExtra("SubjectName"));
        assertEquals("How the body <i>works</i>.", opened.getStringExtra("Descri"));
        assertEquals(NursingWorld.imageurl1 + "SubjectImage/physiology.png", opened.getStringExtra("SubImage"));
        assertEquals("2", opened.getStringExtra("LikeUser"));
        assertEquals("7", opened.getStringExtra("SubjectViews"));
    }

    @Test
    public void detailLikesViewsAndCountsComments() throws Exception {
        String likes = "SELECT SubjectLikes FROM Subject WHERE SID = 1";
        String views = "SELECT SubjectViews FROM Subject WHERE SID = 1";
        // Read before the detail opens, so each later check is relative: one tap must add exactly
        // one, whatever earlier tests left.
        int likesBefore = firstInt(likes);
        int viewsBefore = firstInt(views);
        VipinNewSubjectDetail detail = start(VipinNewSubjectDetail.class, subject("1"));
        assertEquals("Bones", ((TextView) detail.findViewById(R.id.txt_description)).getText().toString());
        // The like label shows the LikeUser extra, 4, not the database count.
        assertEquals("4", ((TextView) detail.findViewById(R.id.txt_like)).getText().toString());
        TextView comments = detail.findViewById(R.id.txt_comment);
        int commentCount = firstInt("SELECT COUNT(*) FROM SubjectComment WHERE SubjectID = 1");
        // The comment count arrives after the screen starts, hence the wait. The expected value
        // comes from the table, so comments added by other tests don't break it.
        waitFor(() -> comments.getText().toString().equals(String.valueOf(commentCount)));

        detail.findViewById(R.id.img_like).performClick();
        // Waiting for the toast first means the server has answered before the count is read
        // again.
        waitForToast("Thank you for liking this subject");
        assertEquals(likesBefore + 1, firstInt(likes));
        detail.findViewById(R.id.img_view).performClick();
        waitForToast("Your view is counted");
        assertEquals(viewsBefore + 1, firstInt(views));

        comments.performClick();
        Intent opened = next(detail);
        assertEquals(Vipin_CommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("SID"));
    }

    @Test
    public void likeAndViewOfAnUnknownSubjectShowTheServersMessage() {
        VipinNewSubjectDetail detail = start(VipinNewSubjectDetail.class, subject("99"));
        detail.findViewById(R.id.img_like).performClick();
        waitForToast("Subject not found");
        // Clears recorded toasts so the second wait cannot be met by the first Subject not found.
        ShadowToast.reset();
        detail.findViewById(R.id.img_view).performClick();
        waitForToast("Subject not found");
    }

    @Test
    public void commentsAreListedAndPosted() throws Exception {
        Vipin_CommentActivity comments = start(Vipin_CommentActivity.class, new Intent().putExtra("SID", "2"));
        RecyclerView list = comments.findViewById(R.id.rec_comment);
        // The returned row is unused; the call ensures the list has rows before its count is
        // compared.
        row(list, 0);
        int shown = firstInt("SELECT COUNT(*) FROM SubjectComment WHERE SubjectID = 2");
        assertEquals(shown, list.getAdapter().getItemCount());
        // The first seeded comment for subject 2 is by Ravi.
        assertEquals("Ravi", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comm_name)).getText().toString());

        ((EditText) comments.findViewById(R.id.et_comment)).setText("Clear and short notes");
        comments.findViewById(R.id.givencomment).performClick();
        waitForToast("Your comment is posted");
        // Exactly one matching row, stored under the name Guest, with the text bound as a query
        // parameter.
        assertEquals(1, firstInt("SELECT COUNT(*) FROM SubjectComment WHERE SubjectID = 2 AND CommentSection = ? AND Name = 'Guest'",
                "Clear and short notes"));
        // The new comment is expected at index shown, that is, appended after the rows counted
        // before posting.
        View posted = row(list, shown);
        assertEquals("Clear and short notes", ((TextView) posted.findViewById(R.id.comm_desc)).getText().toString());
    }

    @Test
    public void emptyOrSpaceFirstCommentsAreRefused() throws Exception {
        // Counted over all subjects, so an insert by either refused attempt would show.
        int before = firstInt("SELECT COUNT(*) FROM SubjectComment");
        Vipin_CommentActivity comments = start(Vipin_CommentActivity.class, new Intent().putExtra("SID", "1"));
        comments.findViewById(R.id.givencomment).performClick();
        assertEquals("Enter the comment", toast());
        ((EditText) comments.findViewById(R.id.et_comment)).setText(" hello");
        comments.findViewById(R.id.givencomment).performClick();
        // A text starting with a space gets a different message from an empty field.
        assertEquals("Comment is required", toast());
        // The final count is taken only once the list has loaded.
        waitFor(() -> ((RecyclerView) comments.findViewById(R.id.rec_comment)).getAdapter() != null);
        assertEquals(before, firstInt("SELECT COUNT(*) FROM SubjectComment"));
    }

    @Test
    public void withoutNetworkTheListSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection. The screen must then
        // toast and never set an adapter.
        shadowOf(cm).setActiveNetworkInfo(null);
        Vipin_SubjectsActivity subjects = start(Vipin_SubjectsActivity.class, new Intent());
        assertEquals("No internet connection", toast());
        assertNull(((RecyclerView) subjects.findViewById(R.id.rec_subjects)).getAdapter());
    }
}
