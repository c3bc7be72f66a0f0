/*
 * Binds SyallbusData items to the shared subject_data row, showing the exam name and session name
 * and hiding the row's image and date views. onCreateViewHolder inflates a row, ViewHolder caches
 * its views, and onBindViewHolder fills them and sets a tap handler on rel1 that starts
 * RemotePDFActivity with the entry's full PDF address. The list is held by reference, so
 * getItemCount follows whatever the caller puts in it.
 */
package in.selbevio.nursingwrold.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.selbevio.nursingwrold.NursingWorld;
import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.RemotePDFActivity;
import in.selbevio.nursingwrold.model.SyallbusData;

import java.util.List;

/**
 * Lists syllabus entries by exam name and session; a tap shows the entry's PDF in
 * RemotePDFActivity.
 */
public class SyallbusAdapter extends RecyclerView.Adapter<SyallbusAdapter.ViewHolder> {
    /**
     * The caller's list itself, not a copy; after changing it the caller must notify the adapter.
     */
    private List<SyallbusData> syallbusData;
    /**
     * Used to start the viewer. startActivity from a non-Activity context without
     * FLAG_ACTIVITY_NEW_TASK throws, so an Activity is expected here.
     */
    private Context context;

    public SyallbusAdapter(List<SyallbusData> syallbusData, Context context) {
        this.syallbusData = syallbusData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SyallbusData listData = syallbusData.get(position);
        holder.exam_name.setText(listData.getExamName());
        holder.exam_des.setText(listData.getSessionName());
        // GONE, unlike INVISIBLE, also frees the space these views would take in the shared
        // layout.
        holder.exam_image.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);

        // The listener is set again on every bind, so a recycled holder always opens the entry it
        // currently shows; listData is final so the listener can capture it.
        holder.rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is relative to imageurl1, as FreeRecAdapter's files are.
                Intent i = new Intent(context, RemotePDFActivity.class);
                // For a URL of "PPTUpload/gnm-first-year.pdf" the extra is imageurl1 +
                // "PPTUpload/gnm-first-year.pdf".
                i.putExtra("PDFURL", NursingWorld.imageurl1 + listData.getURL());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return syallbusData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Declared as a plain View because this adapter only changes its visibility.
         */
        private View exam_image;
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
