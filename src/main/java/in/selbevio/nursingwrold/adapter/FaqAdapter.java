/*
 * Shows FaqData entries in faq_list rows, rendering the topic name and description from HTML. The
 * lin_cross view is hidden on every bind. Rows have no click handling, so the list is display-only
 * and mirrors the list passed in.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.model.FaqData;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {
    private List<FaqData> faqData;
    private Context context;
    String count="0";
    public FaqAdapter(List<FaqData> faqData, Context context){
        this.faqData = faqData;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reads the entry at this position from the caller's list at bind time, so the row shows
        // the list's current content.
        final FaqData listData = faqData.get(position);
        // Html.fromHtml renders markup in the topic text as styled text instead of showing raw
        // tags.
        holder.TopicName.setText(Html.fromHtml(listData.getTopicName()));
        holder.TopicDescr.setText(Html.fromHtml(listData.getTopicDescr()));
        // Hidden on every bind, so recycled rows also have lin_cross hidden.
        holder.lin_cross.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        // One row per FaqData entry in the list given to the constructor.
        return faqData.size();

    }

    /**
     * Caches the two topic text views and the lin_cross layout, which binding hides.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        private LinearLayout lin_cross;
        private TextView TopicName,TopicDescr;


        public ViewHolder(View itemView) {
            super(itemView);

            TopicName= itemView.findViewById(R.id.TopicName);
            TopicDescr= itemView.findViewById(R.id.TopicDescr);
            lin_cross= itemView.findViewById(R.id.lin_cross);

        }
    }




}
