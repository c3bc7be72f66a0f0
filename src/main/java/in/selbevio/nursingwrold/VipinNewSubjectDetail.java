/*
 * Shows one subject's detail screen from values passed in the launching Intent, and offers like,
 * view and comment actions against a web service keyed by the subject ID. onCreate binds the views
 * and fills in the name, the HTML description, the image and the view and like counts from the
 * extras. It then wires the click handlers and starts a background request whose result sets the
 * comment count. The like and view icons first check for a network, then displayLoader creates the
 * shared loading dialog, and the matching AsyncTask posts SubjectID, shows the server's Message as
 * a toast and dismisses that dialog.
 */
package in.selbevio.nursingwrold;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import in.selbevio.nursingwrold.exam.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class VipinNewSubjectDetail extends Activity {

    ImageView img_subject,img_like,img_comm,img_view;
    LinearLayout sub_back;
    TextView txt_subname,txt_viewcount1,txt_like,txt_description, title_subject,txt_comment;
    /**
     * Values copied from the launching Intent's extras in onCreate; SID is sent as SubjectID in
     * every service call and passed on to the comment screen.
     */
    String SubjectName, Descri, SID,SubImage,ViewUser,LikeUser,SubjectViews;
    /**
     * Assigned by displayLoader and then shown and dismissed by the like and view tasks, so it
     * stays null until the first of those taps.
     */
    Dialog dialog;
    NursingWorld session;
    String ID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.new_vipin_subjectdetail);
        session = new NursingWorld(getApplicationContext());
        // The user ID is read only when a session exists; otherwise ID stays null.
        if (session.isLoggedIn()){

            ID = session.getUserDetails().get("ID");

        }

        img_subject = findViewById(R.id.img_subject);
        txt_subname = findViewById(R.id.txt_subname);
        txt_description = findViewById(R.id.txt_description);

        txt_viewcount1 = findViewById(R.id.txt_viewcount1);
        txt_like = findViewById(R.id.txt_like);

        txt_description = findViewById(R.id.txt_description);
        title_subject = findViewById(R.id.title_subject);

        txt_comment = findViewById(R.id.txt_comment);
        img_comm= findViewById(R.id.img_comm);

        img_view= findViewById(R.id.img_view);
        img_like= findViewById(R.id.img_like);
        // One try wraps all Intent handling and listener setup, so the first exception, such as a
        // missing count extra, ends setup and leaves the later listeners unattached.
        try {
            Intent in = getIntent();
            SID = in.getStringExtra("SID");
            SubjectName = in.getStringExtra("SubjectName");
            Descri = in.getStringExtra("Descri");
            SubImage = in.getStringExtra("SubImage");
            ViewUser= in.getStringExtra("ViewUser");
            LikeUser= in.getStringExtra("LikeUser");
            SubjectViews= in.getStringExtra("SubjectViews");

            title_subject.setText(SubjectName);
            txt_subname.setText(SubjectName);
            // Descri is parsed as HTML markup, so tags in it render as formatting rather than as
            // literal text.
            txt_description.setText(Html.fromHtml(Descri));
            try {
                // Picasso loads the image asynchronously, showing the blue placeholder while it
                // loads and the red drawable if loading fails.
                Picasso.with(VipinNewSubjectDetail.this)
                        .load(SubImage)
                        .placeholder(R.drawable.rounded_rectangle_blue)
                        .error(R.drawable.rounded_rectangle_rad)
                        .into(img_subject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // matches with an empty pattern is true only for an empty string, so an empty extra
            // shows 0, while any other text, even a single space, is shown as given.
            if(SubjectViews.matches("")){
                txt_viewcount1.setText("0");
            }else {
                txt_viewcount1.setText(SubjectViews);
            }
            if(LikeUser.matches("")){
                txt_like.setText("0");
            }else {
                txt_like.setText(LikeUser);
            }

            // Both the comment count label and the comment icon open the comment screen for this
            // subject, passing SID under the same key.
            txt_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(VipinNewSubjectDetail.this,Vipin_CommentActivity.class);
                    intent.putExtra("SID",SID);
                    startActivity(intent);

                }
            });

            img_comm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VipinNewSubjectDetail.this,Vipin_CommentActivity.class);
                    intent.putExtra("SID",SID);
                    startActivity(intent);
                }
            });
            //----------------------------Back Section---------------------------------//
            sub_back = findViewById(R.id.sub_back);
            sub_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the on-screen back control through onBackPressed so that it behaves
                    // like the system back key.
                    VipinNewSubjectDetail.this.onBackPressed();
                }
            });

            //--------------comment count------------//
            Select_subjectcomment();




            //-----Subject Like Button-----
            img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The connectivity check runs before displayLoader, so an offline tap only
                    // shows a toast and never creates or shows the dialog.
                    if (isNetworkConnected()) {
                        // displayLoader must run before Select_SubjectLike because that task's
                        // onPreExecute and onPostExecute use the dialog field it assigns.
                        displayLoader();
                        Select_SubjectLike();

                    } else {
                        Toasty.error(VipinNewSubjectDetail.this, "No internet connection", Toast.LENGTH_SHORT, true).show();
                    }

                }
            });

            //-----Subject View Button-----
            img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (isNetworkConnected()) {
                        displayLoader();
                        Select_SubjectViews();
                    } else {
                        Toasty.error(VipinNewSubjectDetail.this, "No internet connection", Toast.LENGTH_SHORT, true).show();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Sends SubjectID to the Select_SubjectLike service on a background thread and reports the
     * server's Message; a Status of True in any letter case, such as "true", gives a success
     * toast, and anything else gives an error toast.
     */
    private void Select_SubjectLike() {
        try{
            // THREAD_POOL_EXECUTOR lets this task run in parallel with the other tasks rather than
            // queuing on AsyncTask's default serial executor.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    // The dialog is already showing from displayLoader; calling show again keeps
                    // it up until onPostExecute.
                    dialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    // Starts empty, so a call that throws returns an empty string, which the JSON
                    // parse in onPostExecute rejects.
                    String result1 = "";
                    try {


                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                        nameValuePairs.add(new BasicNameValuePair("SubjectID",SID));

                        // The web call runs on the background thread; its string result is handed
                        // to onPostExecute on the main thread.
                        result1 = AppUtils.callWebServiceWithMultiParam1(VipinNewSubjectDetail.this, nameValuePairs, "Select_SubjectLike", "TAG");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result1;
                }

                @Override
                protected void onPostExecute(String resultData) {

                    try {


                        // The dialog is dismissed before parsing, so it closes even when the
                        // response is not valid JSON.
                        dialog.dismiss();


                        JSONObject jobObj = new JSONObject(resultData);
                        Log.e("resultData",resultData);

                        String status = jobObj.getString("Status");
                        if (status.equalsIgnoreCase("True")) {
                            Toasty.success(VipinNewSubjectDetail.this, jobObj.getString("Message"), Toast.LENGTH_SHORT, true).show();

                        } else {

                            Toasty.error(VipinNewSubjectDetail.this, jobObj.getString("Message"), Toast.LENGTH_SHORT, true).show();
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                        // For an empty or non-JSON response, the parse exception's message becomes
                        // the error toast.
                        Toasty.error(VipinNewSubjectDetail.this, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * Follows the same flow as Select_SubjectLike: show the loader, post SubjectID, toast the
     * Message and dismiss. Only the service name, Select_SubjectViews, differs.
     */
    private void Select_SubjectViews(){
        try{
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String result1 = "";
                    try {

                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                        nameValuePairs.add(new BasicNameValuePair("SubjectID",SID));

                        result1 = AppUtils.callWebServiceWithMultiParam1(VipinNewSubjectDetail.this, nameValuePairs, "Select_SubjectViews", "TAG");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result1;
                }

                @Override
                protected void onPostExecute(String resultData) {

                    try {

                        // Dismissed first, so the loader closes whatever the response contains.
                        dialog.dismiss();
                        JSONObject jobObj = new JSONObject(resultData);
                        Log.e("resultData",resultData);

                        String status = jobObj.getString("Status");
                        if (status.equalsIgnoreCase("True")) {
                            Toasty.success(VipinNewSubjectDetail.this, jobObj.getString("Message"), Toast.LENGTH_SHORT, true).show();


                        } else {

                            Toasty.error(VipinNewSubjectDetail.this, jobObj.getString("Message"), Toast.LENGTH_SHORT, true).show();
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                        Toasty.error(VipinNewSubjectDetail.this, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    //=======================Loader Section==========================//
    private void displayLoader() {
        // Each call builds a fresh dialog and stores it in the field that the request tasks show
        // and dismiss.
        dialog = new Dialog(VipinNewSubjectDetail.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key cannot close it; only a task's onPostExecute dismisses
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        // A transparent window background lets the loading_alert layout show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    //==============================Network Connection Section====================//
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever some network is active; it does not confirm that the service is reachable.
        return cm.getActiveNetworkInfo() != null;
    }

    //=======================Comment Count Section======================//
    private void Select_subjectcomment() {
        try {
            new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... params) {
                    String result = "";
                    try {
                        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                        nameValuePairs.add(new BasicNameValuePair("SubjectID",SID));
                        // The comment rows the server returns are only counted here, not
                        // displayed.
                        result = AppUtils.callWebServiceWithMultiParam1(VipinNewSubjectDetail.this, nameValuePairs, "Select_SubjectCommentDetails", "TAG");

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return result;
                }

                @Override
                protected void onPreExecute() {


                }

                @Override
                protected void onPostExecute(String resultData) {

                    try {
                        JSONObject jobObj = new JSONObject(resultData);
                        Log.e("resultData",resultData);

                        String status = jobObj.getString("Status");
                        if (status.equalsIgnoreCase("True")) {

                            JSONArray jsonArray = jobObj.getJSONArray("Data");
                            // Each pass writes the full array length, so with 3 rows the label
                            // ends at 3; with an empty array the loop never runs and the label
                            // keeps its layout text.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                jsonArray.getJSONObject(i);
                                int commentCount = jsonArray.length();
                                txt_comment.setText(String.valueOf(commentCount));
                            }
                        }

                    } catch (Exception e) {
                        // Parse failures, including the empty string returned when the call
                        // throws, are only logged and leave the label unchanged.
                        e.printStackTrace();

                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
