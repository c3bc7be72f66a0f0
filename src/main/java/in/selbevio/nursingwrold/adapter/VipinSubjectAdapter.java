/*
 * Binds VipinSubjectData items to subject_data rows: the name as text, the description parsed from
 * HTML, the image loaded by Picasso, and the date hidden. A tap on rel1 starts
 * VipinNewSubjectDetail, copying the item's fields into intent extras so that screen can show them
 * without fetching again. The list is held by reference, so getItemCount follows it.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.VipinNewSubjectDetail;
import in.selbevio.nursingwrold.model.VipinSubjectData;

import java.util.List;

/**
 * Lists subjects, and opens VipinNewSubjectDetail for the tapped one.
 */
public class VipinSubjectAdapter extends RecyclerView.Adapter<VipinSubjectAdapter.ViewHolder> {
    /**
     * The caller's list itself; changes to it need a notify call on this adapter.
     */
    private List<VipinSubjectData> vipinSubjectData;
    private Context context;

    public VipinSubjectAdapter(List<VipinSubjectData> vipinSubjectData, Context context) {
        this.vipinSubjectData = vipinSubjectData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VipinSubjectData listData = vipinSubjectData.get(position);
        holder.exam_name.setText(listData.getSubjectName());
        // fromHtml turns markup into styled text, so "<b>Cells</b> make up the body" shows as
        // "Cells make up the body" with the first word in bold.
        holder.exam_des.setText(Html.fromHtml(listData.getDescri()));
        holder.date.setVisibility(View.GONE);
        // Picasso loads in the background and shows the blue placeholder until then, or the red
        // drawable if the load fails. The catch only covers exceptions thrown while the request is
        // being set up; in that case into() never runs and a recycled row keeps its previous
        // image.
        try {
            Picasso.with(context)
                    .load(listData.getSubImage())
                    .placeholder(R.drawable.rounded_rectangle_blue)
                    .error(R.drawable.rounded_rectangle_rad)
                    .into(holder.exam_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set again on every bind, so a recycled row opens the subject it
        // currently shows.
        holder.rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These extra keys are what the detail screen reads, so a key renamed here must be
                // renamed there too.
                Intent intent = new Intent(context, VipinNewSubjectDetail.class);
                intent.putExtra("SID", listData.getSID());
                intent.putExtra("SubjectName", listData.getSubjectName());
                intent.putExtra("Descri", listData.getDescri());
                intent.putExtra("SubImage", listData.getSubImage());
                intent.putExtra("ViewUser", listData.getViewUser());
                intent.putExtra("LikeUser", listData.getLikeUser());
                intent.putExtra("SubjectViews", listData.getSubjectViews());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vipinSubjectData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private and typed ImageView because it is the Picasso target.
         */
        ImageView exam_image;
        private TextView exam_name, exam_des, date;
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
