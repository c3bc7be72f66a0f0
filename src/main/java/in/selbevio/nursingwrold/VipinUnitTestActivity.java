/*
 * Shows one unit's image, HTML description, view count and comment count, all read from string
 * extras of the launching intent, in a secure window. onCreate fills the views, loads the image
 * with Picasso, and wires four taps: share turns the visible image view into a PNG in the external
 * cache and offers it through a chooser; zoom opens a full-screen dialog holding a zoomable copy
 * loaded from the same URL; the back bar runs back handling; the comment count opens the comment
 * list. Share goes through getBitmapFromView, so it captures whatever the image view shows at that
 * moment, including a placeholder or error drawable.
 */
package in.selbevio.nursingwrold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

public class VipinUnitTestActivity extends Activity {

    /**
     * Raw string extras, kept as text; LikeUser is shown as the comment count, not as a like
     * count.
     */
    String unit, UnitSlidePPt, Descri, ViewUser, LikeUser, SubImage,flag;
    TextView txt_unit, txt_description, txt_viewcount, comment;
    ImageView imageView;
    FloatingActionButton fab_share, fab_zoom;
    Dialog myDialog;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.vipin_activity_unittest);

        // A throw inside this block skips the rest of it, so share and zoom can end up with no
        // listeners; the back bar and comment listeners below sit outside the try and are still
        // set.
        try {
            Intent intent = getIntent();
            unit = intent.getStringExtra("unit");
            UnitSlidePPt = intent.getStringExtra("UnitSlidePPt");
            Descri = intent.getStringExtra("Descri");
            ViewUser = intent.getStringExtra("ViewUser");
            LikeUser = intent.getStringExtra("LikeUser");
            SubImage = intent.getStringExtra("SubImage");
            flag= intent.getStringExtra("flag");
            txt_unit = findViewById(R.id.txt_unit);
            txt_description = findViewById(R.id.txt_description);
            imageView = findViewById(R.id.imageView);
            fab_share = findViewById(R.id.fab_share);
            fab_zoom = findViewById(R.id.fab_zoom);
            txt_viewcount = findViewById(R.id.txt_viewcount);
            comment = findViewById(R.id.comment);

            // Html.fromHtml turns tags in Descri into styled text instead of showing raw markup.
            txt_description.setText(Html.fromHtml(Descri));
            txt_viewcount.setText(ViewUser + " Views");
            txt_unit.setText(unit);

            // matches is a whole-string regex test, so only the exact text "null" becomes 0:
            // "null" gives "0 Comments" and "12" gives "12 Comments". A real null LikeUser throws
            // here and jumps to the outer catch.
            if (LikeUser.matches("null")) {
                comment.setText("0" + " Comments");
            } else {
                comment.setText(LikeUser + " Comments");
            }

            try {
                // The blue drawable shows while loading and the red one on failure; the inner
                // catch keeps a Picasso error, such as a bad path, from skipping the listener
                // setup below.
                Picasso.with(this)
                        .load(SubImage)
                        .placeholder(R.drawable.rounded_rectangle_blue)
                        .error(R.drawable.rounded_rectangle_rad)
                        .into(imageView);

            } catch (Exception e) {
                e.printStackTrace();
            }

            fab_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bitmap comes from the view, not the downloaded file, so the PNG has the
                    // view's on-screen size and current contents.
                    Bitmap imgBitmap = getBitmapFromView(imageView);
                    try {
                        // The fixed file name means each share overwrites the previous image.
                        File file = new File(VipinUnitTestActivity.this.getExternalCacheDir(), "logicchip.png");
                        FileOutputStream fOut = new FileOutputStream(file);

                        // PNG is lossless, so the quality value 100 has no effect.
                        imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                        // Makes the file readable by all users, not only the owner.
                        file.setReadable(true, false);

                        // The authority must match a FileProvider declared for the app; otherwise
                        // getUriForFile throws IllegalArgumentException and the share ends in the
                        // catch below with only a stack trace.
                        Uri photoURI = FileProvider.getUriForFile(VipinUnitTestActivity.this, "com.selbevio.buydaimond.provider", file);

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name));
                        intent.setType("image/png");
                        // The chooser lets the user pick the receiving app each time, and the app
                        // name travels as the text.
                        startActivity(Intent.createChooser(intent, "Share image via"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            fab_zoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new dialog, and the field points at the latest one so the
                    // lin_back listener dismisses that one.
                    myDialog = new Dialog(VipinUnitTestActivity.this);
                    myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    myDialog.setContentView(R.layout.activity_zoom);
                    LinearLayout linearLayout = myDialog.findViewById(R.id.lin_back);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();

                        }
                    });
                    ZoomageView myZoomageView = myDialog.findViewById(R.id.myZoomageView);
                    Picasso.with(VipinUnitTestActivity.this)
                            .load(SubImage)
                            .into(myZoomageView);
                    // Because the dialog is not cancelable, back and outside taps do not close it;
                    // only a tap on lin_back does.
                    myDialog.setCancelable(false);
                    myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    myDialog.getWindow().setGravity(Gravity.BOTTOM);
                    // Filling the screen on both axes over a transparent background makes the
                    // dialog a full-screen overlay.
                    myDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    myDialog.show();

                }
            });

        } catch (Exception e) {
            e.getMessage();
        }

        LinearLayout sub_back = findViewById(R.id.sub_back);
        sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VipinUnitTestActivity.this, Vipin_CommentActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Needs a laid-out view: a width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;

    }
}
