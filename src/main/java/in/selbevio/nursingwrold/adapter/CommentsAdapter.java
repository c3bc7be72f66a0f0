/*
 * Shows CommentsData items in comment_list rows: the commenter's name, the comment text and the
 * RTS value, each as plain text. Rows have no click handling; the adapter only mirrors the list it
 * was given, one row per entry.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.model.CommentsData;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
 private List<CommentsData> commentsData;
    private Context context;


    /**
     * Keeps the caller's list by reference, so getItemCount and binding always see its current
     * contents.
     */
    public CommentsAdapter(List<CommentsData> commentsData, Context context){
        this.commentsData = commentsData;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CommentsData listData = commentsData.get(position);

        // Values are set as plain text with no HTML parsing, unlike the blog and FAQ rows.
        holder.comm_name.setText(listData.getName());

        holder.comm_desc.setText(listData.getCommentSection());

        // RTS is displayed exactly as stored, with no date formatting applied.
        holder.comm_date.setText(listData.getRTS());
    }

    @Override
    public int getItemCount() {
        return commentsData.size();

    }

    /**
     * Looks up the row's text views once, when the row is inflated. Binding writes only name, date
     * and description.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        private TextView comm_name,txt1,comm_date,comm_desc;

        public ViewHolder(View itemView) {
            super(itemView);

            comm_name= itemView.findViewById(R.id.comm_name);
            txt1= itemView.findViewById(R.id.txt1);
            comm_date= itemView.findViewById(R.id.comm_date);
            comm_desc= itemView.findViewById(R.id.comm_desc);

        }
    }




}
