/*
 * Shows free exam papers as rows with name, description and an icon loaded by Picasso, and hides
 * the date view. Tapping a row starts QuestionMainActivity with that row's exam id and then
 * finishes the hosting activity, so the context passed in has to be an Activity.
 */
package in.selbevio.nursingwrold.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.exam.QuestionMainActivity;
import in.selbevio.nursingwrold.model.Exam_Data;

import java.util.List;

public class FreeTestAdapter extends RecyclerView.Adapter<FreeTestAdapter.ViewHolder> {
    private List<Exam_Data> list_data;
    /**
     * Overwritten on every bind, so it holds the exam id of the most recently bound row; clicks
     * read the id from the captured row data instead.
     */
    String ExamID;
    private Context context;

    public FreeTestAdapter(List<Exam_Data> list_data, Context context) {
        this.list_data = list_data;
        this.context = context;
    }


    @Override
    public FreeTestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_paper_list, parent, false);
        return new FreeTestAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FreeTestAdapter.ViewHolder holder, final int position) {

        final Exam_Data listData = list_data.get(position);

        ExamID = listData.getExamID();

        holder.exam_name.setText(listData.getExamName());

        try {
            // Picasso shows rounded_rectangle_blue while the icon loads and rounded_rectangle_rad
            // if the load fails; an exception thrown while building the request is printed and
            // leaves the image view as it was.
            Picasso.with(context).load(listData.getExamIconImage()).placeholder(R.drawable.rounded_rectangle_blue).error(R.drawable.rounded_rectangle_rad).into(holder.exam_image);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.exam_des.setText(listData.getExamDescription());


        holder.rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionMainActivity.class);
                intent.putExtra("ExamID", listData.getExamID());
                // Starts the exam and then finishes the hosting activity, which removes the list
                // screen from the back stack; the cast throws ClassCastException if the context is
                // not an Activity.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });

        // Hidden on every bind, so recycled rows never show the date.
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


        public LinearLayout rel1;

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
