/*
 * Displays mnemonics as rows of a title and an image, inflating the activity_mnomic layout for
 * each row. Each bind reads the list by position, and no row reacts to taps.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.model.MnemonicData;

import java.util.List;

public class MnemonicAdapter extends RecyclerView.Adapter<MnemonicAdapter.ViewHolder> {
    private List<MnemonicData> mnemonicData;
    String ExamID;
    private Context context;

    public MnemonicAdapter(List<MnemonicData> list_data, Context context) {
        this.mnemonicData = list_data;
        this.context = context;
    }


    @Override
    public MnemonicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mnomic, parent, false);
        return new MnemonicAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MnemonicAdapter.ViewHolder holder, final int position) {

        final MnemonicData listData = mnemonicData.get(position);

        // The title is set as plain text, so any markup in it appears literally.
        holder.txt_memtitle.setText(listData.getTitle());

        try {
            // getImageURl is passed straight to Picasso, with the blue drawable while loading and
            // the red one on failure; an exception while starting the load is only printed.
            Picasso.with(context).load(listData.getImageURl()).placeholder(R.drawable.rounded_rectangle_blue).error(R.drawable.rounded_rectangle_rad).into(holder.mnm_image);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mnemonicData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_memtitle;
        ImageView mnm_image;

        public LinearLayout rel1;
        LinearLayout lin1_course;

        ConstraintLayout cor;

        public ViewHolder(View itemView) {
            super(itemView);

            // Of the holder's fields, only mnm_image, txt_memtitle and cor are looked up from the
            // row view.
            mnm_image = itemView.findViewById(R.id.mnm_image);

            txt_memtitle = itemView.findViewById(R.id.txt_memtitle);
            cor = itemView.findViewById(R.id.cor);

        }
    }

}
