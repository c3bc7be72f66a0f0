/*
 * Writes the exam's figures into one text view, one figure per line, each read as a string extra
 * from the launching intent; a missing extra prints as "null".
 */
package in.selbevio.nursingwrold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Shows the figures of a submitted exam, as QuestionMainActivity hands them on.
 */
public class ResultAfterExamActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_after_exam);
        Intent intent = getIntent();
        TextView txt_result = findViewById(R.id.txt_result);
        // The keys must match the sender's exactly, including the spellings "UnSeen" and
        // "Persantage". The percentage gets a "%" added, so "75" shows as "Percentage: 75%".
        txt_result.setText("Total Questions: " + intent.getStringExtra("Total")
                + "\nSeen: " + intent.getStringExtra("Seen")
                + "\nUnseen: " + intent.getStringExtra("UnSeen")
                + "\nRight: " + intent.getStringExtra("RightAnswered")
                + "\nWrong: " + intent.getStringExtra("Wrong")
                + "\nMarks: " + intent.getStringExtra("TotalNumber")
                + "\nPercentage: " + intent.getStringExtra("Persantage") + "%");
    }
}
