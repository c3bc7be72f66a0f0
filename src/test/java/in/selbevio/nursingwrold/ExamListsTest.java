/*
 * Tests the path from the course list through the exam list to starting an exam, the lock on paid
 * exams for a guest and for a member, the server's message for a course without exams, and the
 * sample-paper list. Exam lists come from ExamActivity with a catid extra, and the member case
 * writes a session into the NursingWorld preferences before the screen starts.
 */
package in.selbevio.nursingwrold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.selbevio.nursingwrold.exam.QuestionMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ExamListsTest extends AppTestCase {

    /**
     * Starts the exam list for a course directly, skipping the course screen.
     */
    private static ExamActivity examsOf(String course) {
        return start(ExamActivity.class, new Intent().putExtra("catid", course));
    }

    @Test
    public void testSeriesOpensTheCoursesExamsAndAFreeExam() {
        VipinTestSericeActivity series = start(VipinTestSericeActivity.class, new Intent());
        RecyclerView courses = series.findViewById(R.id.course_recycler);
        View first = row(courses, 0);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("B.Sc Nursing", ((TextView) first.findViewById(R.id.course_name)).getText().toString());
        first.performClick();
        Intent opened = next(series);
        // The first course passes catid "1".
        assertEquals("1", opened.getStringExtra("catid"));

        ExamActivity exams = start(ExamActivity.class, opened);
        assertEquals("<  Exams", ((TextView) exams.findViewById(R.id.txt_heading)).getText().toString());
        RecyclerView list = exams.findViewById(R.id.exam_recycler);
        View free = row(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Anatomy Test 1", ((TextView) free.findViewById(R.id.exam_name)).getText().toString());
        // The free exam shows no lock.
        assertEquals(View.GONE, free.findViewById(R.id.lock).getVisibility());
        free.performClick();
        Intent exam = next(exams);
        assertEquals(QuestionMainActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("1", exam.getStringExtra("ExamID"));
        // Opening an exam also finishes the exam list.
        assertTrue(exams.isFinishing());
    }

    @Test
    public void aLockedExamAsksForMembership() {
        ExamActivity exams = examsOf("1");
        // Without a saved session, the second exam shows its lock.
        View locked = row(exams.findViewById(R.id.exam_recycler), 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock).getVisibility());
        locked.performClick();
        assertEquals("Please Get Membership", toast());
        // A locked exam must show the toast and start nothing.
        assertNull(next(exams));
    }

    @Test
    public void aMemberOpensALockedExam() {
        // Saves a logged-in session with ID 7 and MemberType "P". commit() writes synchronously,
        // so the values are stored before the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(NursingWorld.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(NursingWorld.IS_LOGIN, true).putString("ID", "7").putString("MemberType", "P").commit();
        ExamActivity exams = examsOf("1");
        View locked = row(exams.findViewById(R.id.exam_recycler), 1);
        // With this session the second exam shows no lock and opens exam 2.
        assertEquals(View.GONE, locked.findViewById(R.id.lock).getVisibility());
        locked.performClick();
        assertEquals("2", next(exams).getStringExtra("ExamID"));
    }

    @Test
    public void aCourseWithoutExamsShowsTheServersMessage() {
        // Course 99 has no exams, so the reply's status is not "True" and ExamActivity toasts the
        // server's Message.
        ExamActivity exams = examsOf("99");
        // The reply arrives asynchronously, so the test waits for the toast.
        waitForToast("No exams found");
        // The adapter is set only on a "True" status, so it stays null here.
        assertNull(((RecyclerView) exams.findViewById(R.id.exam_recycler)).getAdapter());
    }

    @Test
    public void samplePapersListEveryExamAndOpenIt() {
        VipinSamplePaperActivity papers = start(VipinSamplePaperActivity.class, new Intent());
        RecyclerView list = papers.findViewById(R.id.exam_recycler);
        // Position 2 is the third of three papers.
        View third = row(list, 2);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Fundamentals of Nursing", ((TextView) third.findViewById(R.id.exam_name)).getText().toString());
        third.performClick();
        Intent exam = next(papers);
        assertEquals(QuestionMainActivity.class.getName(), exam.getComponent().getClassName());
        // The third paper opens ExamID "3".
        assertEquals("3", exam.getStringExtra("ExamID"));
    }
}
