/*
 * Displays one blog post from string extras: the HTML body in a WebView, the header image through
 * Picasso, and the like, comment and view counts and the date as text, with empty counts shown as
 * 0. Tapping the comment count opens the comment list. All setup sits in one try, so the first
 * extra that is null stops the remaining steps and leaves later views unfilled.
 */
package in.selbevio.nursingwrold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import java.nio.charset.StandardCharsets;

public class Vipin_BlogDetailActivity extends Activity {

    /**
     * Each field is a raw string extra; the counts stay as text and are never parsed as numbers.
     */
    String BID, BlogText, BlogDate, BlogImage, BlogViews, CommentCount, BlogLike;
    WebView webView;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.vipin_blog_detail);

        try {
            Intent intent = getIntent();
            BID = intent.getStringExtra("BID");
            BlogText = intent.getStringExtra("BlogText");
            BlogDate = intent.getStringExtra("BlogDate");
            BlogImage = intent.getStringExtra("BlogImage");
            BlogViews = intent.getStringExtra("BlogViews");
            CommentCount = intent.getStringExtra("CommentCount");
            BlogLike = intent.getStringExtra("BlogLike");

            LinearLayout sub_back = findViewById(R.id.sub_back);
            sub_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();

                }
            });
            TextView comment = findViewById(R.id.comment);
            TextView txt_like = findViewById(R.id.txt_like);
            TextView txt_viewcount = findViewById(R.id.txt_viewcount);
            TextView dec_date = findViewById(R.id.dec_date);
            ImageView imageView = findViewById(R.id.imageView);

            webView = findViewById(R.id.webView);

            // matches("") is true only for an empty string: "" shows 0, "5" shows 5, and " " is
            // shown as is. A null BlogLike throws here and skips all remaining setup.
            if (BlogLike.matches("")) {
                txt_like.setText("0");
            } else {
                txt_like.setText(BlogLike);
            }
            if (CommentCount.matches("")) {
                comment.setText("0");
            } else {
                comment.setText(CommentCount);
            }

            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Vipin_BlogDetailActivity.this, Vipin_CommentActivity.class);
                    startActivity(intent);
                }
            });

            // The body is passed base64-encoded as UTF-8 HTML, so '%', '#' and non-ASCII
            // characters render as sent.
            webView.loadData(Base64.encodeToString(BlogText.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
            // This runs after loadData, so a null BlogText leaves the view count, image and date
            // unset.
            if (BlogViews.matches("")) {
                txt_viewcount.setText("0");
            } else {
                txt_viewcount.setText(BlogViews);
            }

            // The inner catch keeps a Picasso failure from skipping the date on the next step.
            try {
                Picasso.with(this)
                        .load(BlogImage)
                        .placeholder(R.drawable.rounded_rectangle_blue)
                        .error(R.drawable.rounded_rectangle_rad)
                        .into(imageView);

            } catch (Exception e) {
                e.printStackTrace();
            }
            dec_date.setText(BlogDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
