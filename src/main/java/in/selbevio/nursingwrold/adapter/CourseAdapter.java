/*
 * Lists Course_Data entries as course_data rows, each with a name and an icon. Tapping a row
 * starts ExamActivity, passing that course's ID. The icon URL is passed to Picasso exactly as
 * stored, with no base-URL prefix, unlike blog images. The adapter reads the caller's list
 * directly for both counting and binding.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.selbevio.nursingwrold.ExamActivity;
import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.model.Course_Data;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
 private List<Course_Data> list_data;
    private Context context;
    String ExamID;
    public CourseAdapter(List<Course_Data> list_data, Context context){
        this.list_data = list_data;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final so the click listener below keeps the course bound to this position, even
        // after the holder is later recycled.
        final Course_Data listData = list_data.get(position);
        holder.course_name.setText(listData.getCourseName());
        try {

            // A failed or missing icon load falls back to the red rounded drawable, and any
            // exception during request setup is only logged.
            Picasso.with(context)
                    .load(listData.getCourseIconImage())
                    .placeholder(R.drawable.rounded_rectangle_blue)   // optional
                    .error(R.drawable.rounded_rectangle_rad)      // optional
                    .into(holder.cource_image);
        }
        catch (Exception e)
        {e.printStackTrace();}


        holder.cor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The course ID travels under the "catid" key to the next screen.
                Intent intent=new Intent(context,ExamActivity.class);
                intent.putExtra("catid",listData.getCourseID());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list passed to the constructor.
        return list_data.size();

    }

    /**
     * Holds the icon, the name text and the cor container that receives row clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        ImageView cource_image;
        private TextView course_name;
        public LinearLayout rel1;
        LinearLayout lin1_course;
        ConstraintLayout cor;
        public ViewHolder(View itemView) {
            super(itemView);

            cource_image= itemView.findViewById(R.id.cource_image);
            course_name= itemView.findViewById(R.id.course_name);
            cor= itemView.findViewById(R.id.cor);

        }
    }




}
