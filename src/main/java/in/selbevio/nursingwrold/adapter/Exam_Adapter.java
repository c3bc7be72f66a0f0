/*
 * Binds Exam_Data items to exam_data rows and decides, row by row, whether the exam can be opened.
 * Each bind builds a NursingWorld session and reads the logged-in user's MemberType. "P" members
 * can open any exam; other users can open only exams flagged "F", while the rest show a lock and a
 * membership toast. Opening an exam starts QuestionMainActivity with the ExamID and finishes the
 * host, so the adapter's context must be an Activity. ExamID, MemberType and session are
 * adapter-wide fields, overwritten on every bind.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import in.selbevio.nursingwrold.NursingWorld;
import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.exam.QuestionMainActivity;
import in.selbevio.nursingwrold.model.Exam_Data;

import java.util.HashMap;
import java.util.List;

public class Exam_Adapter extends RecyclerView.Adapter<Exam_Adapter.ViewHolder> {
    private List<Exam_Data> list_data;
    private Context context;
    String ExamID;
    String MemberType;
    NursingWorld session;
    public Exam_Adapter(List<Exam_Data> list_data, Context context){
        this.list_data = list_data;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Exam_Data listData = list_data.get(position);
        // After binding, this field holds the ID of the last row bound. The click handlers read
        // listData instead, so each row opens its own exam.
        ExamID=listData.getExamID();
        holder.exam_name.setText(listData.getExamName());
        try {

            Picasso.with(context)
                    .load(listData.getExamIconImage())
                    .placeholder(R.drawable.rounded_rectangle_blue)   // optional
                    .error(R.drawable.rounded_rectangle_rad)      // optional
                    .into(holder.exam_image);
        }
        catch (Exception e)
        {e.printStackTrace();}

        holder.exam_des.setText(listData.getExamDescription());
        // The date view is hidden on every row.
        holder.date.setVisibility(View.GONE);
        try {

            // A new session object is built for each row. When nobody is logged in, MemberType
            // keeps whatever an earlier bind left in it, which is null until then.
            session = new NursingWorld(context);
            if (session.isLoggedIn()) {
                HashMap<String,String> user = session.getUserDetails();
                MemberType=user.get("MemberType");
            }
        } catch (Exception e) {
            // Errors are swallowed, and the row is judged with whatever MemberType already holds.
            e.getMessage();
        }
        // Members ("P") can open every exam; others only free ("F") ones
        if("P".equalsIgnoreCase(MemberType))
        {
            // The literal is the receiver here, so a null MemberType simply fails the test without
            // throwing, and "p" passes as well as "P".
            holder.lock.setVisibility(View.GONE);
            holder.rel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the exam and then casts context to Activity to finish it; a
                    // non-Activity context would throw ClassCastException on click.
                    Intent intent=new Intent(context,QuestionMainActivity.class);
                    intent.putExtra("ExamID",listData.getExamID());
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }
            });
        }
        else
        {
            // This call sits outside any try block, so a null free flag throws here. The test
            // ignores case, so "f" also counts as free.
            if(listData.getisExamFree().equalsIgnoreCase("F"))
            {
                holder.lock.setVisibility(View.GONE);
                // Both icons are set explicitly because holders are recycled; a row reused from a
                // locked exam must lose its lock.
                holder.unlock.setVisibility(View.VISIBLE);
                holder.rel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context,QuestionMainActivity.class);
                        intent.putExtra("ExamID",listData.getExamID());
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }
                });
            }
            else
            {
                holder.lock.setVisibility(View.VISIBLE);
                holder.unlock.setVisibility(View.GONE);
                // Locked rows stay clickable, but a click only shows the membership toast.
                holder.rel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toasty.info(context, "Please Get Membership",
                                Toast.LENGTH_SHORT, true).show();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list_data.size();

    }

    /**
     * Holds the row's views, including the lock and unlock icons that binding toggles for each
     * exam.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        ImageView exam_image;
        private TextView exam_name;
        private TextView exam_des,date;
        public LinearLayout rel1;
        ImageView lock,unlock;
        public ViewHolder(View itemView) {
            super(itemView);

            exam_image= itemView.findViewById(R.id.exam_image);
            exam_name= itemView.findViewById(R.id.exam_name);
            exam_des= itemView.findViewById(R.id.exam_des);
            date= itemView.findViewById(R.id.date);
            rel1= itemView.findViewById(R.id.rel1);
            lock= itemView.findViewById(R.id.lock);
            unlock= itemView.findViewById(R.id.unlock);

        }
    }




}
