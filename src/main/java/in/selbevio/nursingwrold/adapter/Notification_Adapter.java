/*
 * Renders notifications as rows of title, description and RTS text, each set as plain text
 * straight from the model. The adapter has no click handling and loads no images.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.model.Notification_Data;

import java.util.List;

public class Notification_Adapter extends RecyclerView.Adapter<Notification_Adapter.ViewHolder> {
    private List<Notification_Data> list_data;
    String ExamID;
    private Context context;

    public Notification_Adapter(List<Notification_Data> list_data, Context context) {
        this.list_data = list_data;
        this.context = context;
    }


    @Override
    public Notification_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list, parent, false);
        return new Notification_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Notification_Adapter.ViewHolder holder, final int position) {

        // Each bind overwrites all three texts, so a recycled row shows nothing left over from its
        // previous item.
        final Notification_Data listData = list_data.get(position);
        holder.notification_title.setText(listData.getTitle());

        holder.notification_desc.setText(listData.getDescri());

        holder.noti_date.setText(listData.getRTS());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the owner must notify the adapter
        // after changing the list.
        return list_data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView notification_title;
        private TextView notification_desc;
        ImageView exam_image;
        private TextView noti_date;
        public RelativeLayout rel1;

        public ViewHolder(View itemView) {
            super(itemView);

            notification_title = itemView.findViewById(R.id.notification_title);
            notification_desc = itemView.findViewById(R.id.notification_desc);
            noti_date = itemView.findViewById(R.id.noti_date);
            rel1 = itemView.findViewById(R.id.rel1);

        }
    }
}
