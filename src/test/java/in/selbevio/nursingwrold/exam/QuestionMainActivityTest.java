/*
 * Runs the timed exam screen on seeded exam 1, which has three questions, using clicks and the
 * main looper's clock. It covers navigation by the next button and the number strip, per-question
 * time-out, colouring of right and wrong answers, and scoring on submit with the result screen's
 * summary. idleFor advances the clock, so timers fire without real waiting.
 */
package in.selbevio.nursingwrold.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.selbevio.nursingwrold.AppTestCase;
import in.selbevio.nursingwrold.NursingWorld;
import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.ResultAfterExamActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuestionMainActivityTest extends AppTestCase {

    /**
     * Waits until the counter reads 1/3, meaning the questions have loaded and the first is shown.
     */
    private static QuestionMainActivity exam(String id) {
        QuestionMainActivity exam = start(QuestionMainActivity.class, new Intent().putExtra("ExamID", id));
        waitFor(() -> "1/3".equals(text(exam, R.id.tv_ttl_question)));
        return exam;
    }

    private static String text(QuestionMainActivity exam, int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource the background was inflated from, so option colours are
     * compared as drawable ids.
     */
    private static int background(QuestionMainActivity exam, int id) {
        return shadowOf(exam.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void nextAndTheNumberStripMoveBetweenQuestionsShowingTheirOptions() {
        QuestionMainActivity exam = exam("1");
        assertEquals("How many bones are there in the adult human body?", text(exam, R.id.txt_question));
        assertEquals("206", text(exam, R.id.tv_question_optiona));
        // Option rows E and F are hidden for question 1.
        assertEquals(View.GONE, exam.findViewById(R.id.ll_question_optione).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.ll_question_optionf).getVisibility());

        exam.findViewById(R.id.ll_next).performClick();
        assertEquals("2/3", text(exam, R.id.tv_ttl_question));
        // Question 2 fills option F, so its row is shown; visibility is set again for each
        // question.
        assertEquals("Ulna", text(exam, R.id.tv_question_optionf));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_question_optionf).getVisibility());

        RecyclerView strip = exam.findViewById(R.id.rv_question_number_list);
        row(strip, 0).performClick();
        assertEquals("1/3", text(exam, R.id.tv_ttl_question));
        // Going back hides F again, so no row is left over from the previous question.
        assertEquals(View.GONE, exam.findViewById(R.id.ll_question_optionf).getVisibility());
        View third = row(strip, 2);
        // Each strip row is itself a TextView holding the 1-based question number.
        assertEquals("3", ((TextView) third).getText().toString());
        third.performClick();
        assertEquals("Which bone is shown?", text(exam, R.id.txt_question));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_question_img).getVisibility());
        // Only the images the question names are shown, each from the question images' folder.
        assertEquals(View.GONE, exam.findViewById(R.id.iv_question_optiona).getVisibility());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.iv_question_optione).getVisibility());
        // The stored entry is the full URL: quurl followed by the seeded file name.
        assertEquals(NursingWorld.quurl + "humerus.png", AppController.examQuestionList.get(2).get("EImage"));
    }

    @Test
    public void aQuestionTimesOutAfterItsOwnDisplayTime() {
        QuestionMainActivity exam = exam("1");
        // One second short of the limit the label must not yet read Time Up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNotEquals("Time Up", text(exam, R.id.txt_questiontime));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the seed gives each question 30 s
        assertEquals("Time Up", text(exam, R.id.txt_questiontime));
        exam.findViewById(R.id.ll_question_optiona).performClick();
        // Once time is up, an option tap is refused with a toast.
        assertEquals("This Question Time Up !!", toast());
    }

    @Test
    public void finishingThroughTheExitDialogStopsTheQuestionTimer() {
        QuestionMainActivity exam = exam("1");
        // Answering moves on to question 2 after a one-second delay.
        exam.findViewById(R.id.ll_question_optiona).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // on to question 2, its timer running
        exam.findViewById(R.id.LL_cancel).performClick();
        // Confirms the exit dialog, which starts the result screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        // A timer left running would time out on the cleared question list and throw here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(ResultAfterExamActivity.class.getName(), next(exam).getComponent().getClassName());
    }

    @Test
    public void aWrongChoiceIsRedTheRightOneGreenAndTheExamMovesOn() {
        QuestionMainActivity exam = exam("1");
        // For question 1, A is right, so picking B marks B red and A green and leaves the others
        // plain.
        exam.findViewById(R.id.ll_question_optionb).performClick();
        assertEquals(R.drawable.bg_rectangle_round_home_red, background(exam, R.id.ll_question_optionb));
        assertEquals(R.drawable.bg_rectangle_round_home_green, background(exam, R.id.ll_question_optiona));
        assertEquals(R.drawable.bg_rectangle_round_home, background(exam, R.id.ll_question_optionc));

        // The screen moves to the next question by itself one second after an answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2/3", text(exam, R.id.tv_ttl_question));
        exam.findViewById(R.id.ll_question_optionb).performClick();
        assertEquals(R.drawable.bg_rectangle_round_home_green, background(exam, R.id.ll_question_optionb));
        assertEquals(R.drawable.bg_rectangle_round_home, background(exam, R.id.ll_question_optiona));

        // Back on question 1, the earlier answer's colours are restored.
        row(exam.findViewById(R.id.rv_question_number_list), 0).performClick();
        assertEquals(R.drawable.bg_rectangle_round_home_red, background(exam, R.id.ll_question_optionb));
        exam.findViewById(R.id.ll_question_optionc).performClick();
        assertEquals("already attemt question !!", toast());
        // A second answer is refused and leaves the option's colour unchanged.
        assertEquals(R.drawable.bg_rectangle_round_home, background(exam, R.id.ll_question_optionc));
    }

    @Test
    public void submittingScoresRightWrongAndUnansweredQuestions() throws Exception {
        QuestionMainActivity exam = exam("1");
        // With nothing answered, submit is refused; the latest dialog is not the confirmation, as
        // it has no Yes view.
        exam.findViewById(R.id.submit).performClick();
        assertEquals("Atleast one question attempt before submit exam.", toast());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.Yes));

        exam.findViewById(R.id.ll_question_optionb).performClick(); // wrong: A is right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        exam.findViewById(R.id.ll_question_optionb).performClick(); // right; the third is never seen
        // Baseline taken before submitting, since submitting stores one row for every question,
        // seen or not.
        int stored = firstInt("SELECT COUNT(*) FROM M_EmployeeAttempedQuestions");

        exam.findViewById(R.id.submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.Yes).performClick();
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        Intent result = next(exam);
        assertEquals(ResultAfterExamActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("ExamID"));
        assertEquals("3", result.getStringExtra("Total"));
        assertEquals("2", result.getStringExtra("Seen"));
        assertEquals("1", result.getStringExtra("UnSeen"));
        assertEquals("1", result.getStringExtra("RightAnswered"));
        assertEquals("1", result.getStringExtra("Wrong"));
        assertEquals("1", result.getStringExtra("TotalNumber"));
        // One right out of three gives 1 / 3 × 100 = 33.33, kept to two decimals; TotalNumber
        // counts one mark per right answer.
        assertEquals("33.33", result.getStringExtra("Persantage"));
        // Three new rows, one of them for the question never seen.
        assertEquals(stored + 3, firstInt("SELECT COUNT(*) FROM M_EmployeeAttempedQuestions"));

        // The result screen builds its summary from the extras of the intent the exam sent.
        ResultAfterExamActivity shown = start(ResultAfterExamActivity.class, result);
        assertEquals("Total Questions: 3\nSeen: 2\nUnseen: 1\nRight: 1\nWrong: 1\nMarks: 1\nPercentage: 33.33%",
                ((TextView) shown.findViewById(R.id.txt_result)).getText().toString());
    }
}
