/*
 * Binds BlogData items to blog_list rows. Title and text are rendered from HTML, the date is shown
 * as plain text, and the image is loaded with Picasso from NursingWorld.imageurl1 plus the item's
 * image name. Tapping a row opens Vipin_BlogDetailActivity, passing that item's fields as intent
 * extras. The adapter reads the list it was given directly, so it always reflects the caller's
 * current contents.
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

import in.selbevio.nursingwrold.NursingWorld;
import in.selbevio.nursingwrold.R;
import in.selbevio.nursingwrold.Vipin_BlogDetailActivity;
import in.selbevio.nursingwrold.model.BlogData;

import java.util.List;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ViewHolder> {
 private List<BlogData> blogData;
    private Context context;
    String diff,date;
    public BlogAdapter(List<BlogData> blogData, Context context){
        this.blogData = blogData;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final so the click listener below captures the item bound at this moment. A
        // recycled holder gets a fresh listener on its next bind.
        final BlogData listData = blogData.get(position);
        // Html.fromHtml turns markup into styled text, so tags in titles and bodies are rendered
        // rather than shown literally.
        holder.BlogTitle.setText(Html.fromHtml(listData.getBlogTitle()));
        holder.BlogText.setText(Html.fromHtml(listData.getBlogText()));
        holder.BlogDate.setText(listData.getBlogDate());
        try {

            // Picasso shows the blue placeholder while loading and the red drawable if the load
            // fails. Exceptions thrown while building the request are only logged.
            Picasso.with(context)
                    .load(NursingWorld.imageurl1 + listData.getBlogImage())
                    .placeholder(R.drawable.rounded_rectangle_blue)   // optional
                    .error(R.drawable.rounded_rectangle_rad)      // optional
                    .into(holder.BlogImage);
        }
        catch (Exception e)
        {e.printStackTrace();}


        holder.rel_blog_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image extra is the full URL, built with the same prefix used for the row
                // thumbnail. BID, text, date, views, comment count and likes are copied as they
                // are.
                Intent intent=new Intent(context,Vipin_BlogDetailActivity.class);
                intent.putExtra("BID",listData.getBID());
                intent.putExtra("BlogText",listData.getBlogText());
                intent.putExtra("BlogDate",listData.getBlogDate());
                intent.putExtra("BlogImage",NursingWorld.imageurl1 + listData.getBlogImage());
                intent.putExtra("BlogViews",listData.getBlogViews());
                intent.putExtra("CommentCount",listData.getCommentCount());
                intent.putExtra("BlogLike",listData.getBlogLike());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the constructor's list on each call.
        return blogData.size();

    }

    /**
     * Caches the row's image, three text views and clickable container, so binding avoids repeated
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        private ImageView BlogImage;
        private TextView BlogTitle,BlogText,BlogDate;
        private RelativeLayout rel_blog_1;
        public ViewHolder(View itemView) {
            super(itemView);

            BlogImage= itemView.findViewById(R.id.BlogImage);
            BlogTitle= itemView.findViewById(R.id.BlogTitle);
            BlogText= itemView.findViewById(R.id.BlogText);
            BlogDate= itemView.findViewById(R.id.BlogDate);
            rel_blog_1= itemView.findViewById(R.id.rel_blog_1);

        }
    }




}
