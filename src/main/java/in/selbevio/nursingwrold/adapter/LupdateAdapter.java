/*
 * Binds update items to rows showing a title rendered as HTML, the item's RTS text as a date and
 * an image fetched by Picasso. Rows have no click handling, and each bind reads the list by
 * position.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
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
import in.selbevio.nursingwrold.model.LupdateData;

import java.util.List;

public class LupdateAdapter extends RecyclerView.Adapter<LupdateAdapter.ViewHolder> {
    private List<LupdateData> lupdateData;
    private Context context;

    public LupdateAdapter(List<LupdateData> list_data, Context context) {
        this.lupdateData = list_data;
        this.context = context;
    }


    @Override
    public LupdateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lupdate_list, parent, false);
        return new LupdateAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(LupdateAdapter.ViewHolder holder, final int position) {

        final LupdateData listData = lupdateData.get(position);

        holder.lupdate_text.setText(Html.fromHtml(listData.getTitle()));
        // The RTS value is shown exactly as stored, with no date formatting.
        holder.lupdate_date.setText(listData.getRTS());

        try {
            // Placeholder and error drawables cover the loading and failed cases. A request that
            // throws while being built is printed, and a recycled row then keeps its previous
            // image.
            Picasso.with(context).load(listData.getImages()).placeholder(R.drawable.rounded_rectangle_blue).error(R.drawable.rounded_rectangle_rad).into(holder.lupdate_image);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return lupdateData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView lupdate_text,lupdate_date;
        private RelativeLayout rel_blog_1;
        private TextView BlogDate;
        private ImageView lupdate_image;

        public ViewHolder(View itemView) {
            super(itemView);

            lupdate_image = itemView.findViewById(R.id.lupdate_image);
            lupdate_text = itemView.findViewById(R.id.lupdate_text);
            lupdate_date = itemView.findViewById(R.id.lupdate_date);
        }

    }


}
