/*
 * Lists mock tests with the course name as title, the subject name as description and an exam
 * icon, and hides the date view. A tap on the row starts QuestionMainActivity with that row's exam
 * id, and the current screen stays open underneath, unlike the free-test list.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.exam.QuestionMainActivity;
import in.selbevio.nursingwrold.model.MokupData;

import java.util.List;

public class MockupAdapter extends RecyclerView.Adapter<MockupAdapter.ViewHolder> {
    private List<MokupData> list_data;
    String ExamID;
    private Context context;

    public MockupAdapter(List<MokupData> list_data, Context context) {
        this.list_data = list_data;
        this.context = context;
    }


    @Override
    public MockupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_data, parent, false);
        return new MockupAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MockupAdapter.ViewHolder holder, final int position) {

        final MokupData listData = list_data.get(position);

        // Holds only the id of the last bound row; the click handler uses the listData captured on
        // each bind.
        ExamID = listData.getExamID();

        holder.exam_name.setText(listData.getCourseName());

        try {
            // The blue drawable shows while the icon loads and the red one if it fails; a request
            // that throws while being built is printed and leaves the image unchanged.
            Picasso.with(context).load(listData.getExamIconImage()).placeholder(R.drawable.rounded_rectangle_blue).error(R.drawable.rounded_rectangle_rad).into(holder.exam_image);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.exam_des.setText(listData.getSubjectName());


        holder.rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same ExamID extra key as the free-test list, so both lists open
                // QuestionMainActivity in the same way.
                Intent intent = new Intent(context, QuestionMainActivity.class);
                intent.putExtra("ExamID", listData.getExamID());
                context.startActivity(intent);
            }
        });


        holder.date.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list_data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView exam_name;
        private TextView exam_des;
        ImageView exam_image;
        private TextView date;


        /**
         * rel1 is typed RelativeLayout here, so the row layout's rel1 must be a RelativeLayout or
         * the assignment after lookup throws ClassCastException.
         */
        public RelativeLayout rel1;

        public ViewHolder(View itemView) {
            super(itemView);

            exam_image = itemView.findViewById(R.id.exam_image);
            exam_name = itemView.findViewById(R.id.exam_name);
            exam_des = itemView.findViewById(R.id.exam_des);
            date = itemView.findViewById(R.id.date);
            rel1 = itemView.findViewById(R.id.rel1);

        }
    }
}
