/*
 * Shows the "Sno" value of each question map as a tappable number. A tap works entirely through
 * QuestionMainActivity's static members: it cancels and clears waitTimer, sets pStatus to 0 and
 * calls displayquestionada with the tapped position. That screen must therefore be set up before
 * any number is tapped.
 */
package in.selbevio.nursingwrold.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.selbevio.nursingwrold.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The exam's strip of question numbers; a tap shows that question.
 */
public class Question_List_Number_Adapter extends RecyclerView.Adapter<Question_List_Number_Adapter.ViewHolder> {
    private ArrayList<HashMap<String, String>> questionList;
    private Context context;

    public Question_List_Number_Adapter(Context context, ArrayList<HashMap<String, String>> questionList) {
        this.context = context;
        this.questionList = questionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_number_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A map without "Sno" gives null, which shows as empty text.
        holder.txt_number.setText(questionList.get(position).get("Sno"));
        // The position is captured at bind time, so if questions are inserted or removed the
        // adapter must be notified, or taps would open the wrong question.
        holder.txt_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As next() does: stop the current question's timer before showing another.
                if (QuestionMainActivity.waitTimer != null) {
                    QuestionMainActivity.waitTimer.cancel();
                    // Nulling the timer after cancelling lets the next check skip it rather than
                    // cancel it twice.
                    QuestionMainActivity.waitTimer = null;
                }
                // The counter is reset before the new question is displayed, so that question
                // starts from 0.
                QuestionMainActivity.pStatus = 0;
                QuestionMainActivity.displayquestionada(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_number;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_number = itemView.findViewById(R.id.txt_number);
        }
    }
}
