/*
 * Lists nursing procedures as rows with a description rendered as HTML, an image loaded by Picasso
 * and a button that opens the procedure's document. The button starts RemotePDFActivity with a URL
 * built from NursingWorld.imageurl and the item's path, so the document is viewed remotely and
 * never saved.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.selbevio.nursingwrold.NursingWorld;
import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.RemotePDFActivity;
import in.selbevio.nursingwrold.model.NursingProcedureData;

import java.util.List;

public class NursingProcedureAdapter extends RecyclerView.Adapter<NursingProcedureAdapter.ViewHolder> {
    private List<NursingProcedureData> nursingProcedureData;
    private Context context;

    public NursingProcedureAdapter(List<NursingProcedureData> list_data, Context context) {
        this.nursingProcedureData = list_data;
        this.context = context;
    }


    @Override
    public NursingProcedureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_nursingprocedure, parent, false);
        return new NursingProcedureAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NursingProcedureAdapter.ViewHolder holder, final int position) {

        final NursingProcedureData listData = nursingProcedureData.get(position);
        // The description is parsed as HTML, so formatting tags in it render.
        holder.pro_description.setText(Html.fromHtml(listData.getTopicDescr()));

        try {
            // Picasso shows the blue drawable while loading and the red one on failure; an
            // exception while starting the request is printed and the image is left as it was.
            Picasso.with(context).load(listData.getImageURl()).placeholder(R.drawable.rounded_rectangle_blue).error(R.drawable.rounded_rectangle_rad).into(holder.pro_image);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.lin_viewpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, RemotePDFActivity.class);
                // The prefix here is NursingWorld.imageurl, not the imageurl1 that FreeRecAdapter
                // joins to its paths, though the PDFURL extra key is the same.
                i.putExtra("PDFURL", NursingWorld.imageurl + listData.getURL());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return nursingProcedureData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pro_image;
        LinearLayout lin_viewpdf;
        TextView pro_description;


        public ViewHolder(View itemView) {
            super(itemView);

            // Looks up the image, the description and the layout that acts as the view button, all
            // from activity_nursingprocedure.
            pro_image = itemView.findViewById(R.id.pro_image);
            pro_description = itemView.findViewById(R.id.pro_description);
            lin_viewpdf = itemView.findViewById(R.id.lin_viewpdf);

        }
    }

}
