/*
 * Shows the comments for one subject and lets a logged-in student post a new one. onCreate reads
 * name and email from the NursingWorld session and the subject id from the SID extra, then loads
 * the list through Select_subjectcomment. The post button checks the text and connectivity, then
 * Sendcomment sends subject id, name, email and text; on a True status it shows a new loader and
 * reloads the list. Each request runs as an AsyncTask on the thread pool and uses the dialog
 * field, so displayLoader must be called before each one.
 */
package in.selbevio.nursingwrold;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import in.selbevio.nursingwrold.adapter.CommentsAdapter;
import in.selbevio.nursingwrold.exam.AppUtils;
import in.selbevio.nursingwrold.model.CommentsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Vipin_CommentActivity extends Activity {

    private List<CommentsData> commentsData;
    private RecyclerView rec_comment;
    CommentsAdapter commentsAdapter;
    Dialog dialog;
    /**
     * SID, StudentName and Email stay null when the session is logged out or the extra is absent,
     * and are passed to the requests unchanged.
     */
    String SID, StudentName, Email, Comment;
    EditText et_comment;
    NursingWorld session;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.vipin_comment);
        
        // A failure reading the session or intent leaves these fields null, but the rest of the
        // screen is still built.
        try {
            session = new NursingWorld(getApplicationContext());
            // User details are read only for a logged-in session; otherwise name and email keep
            // their null defaults.
            if (session.isLoggedIn()) {
                HashMap<String, String> user = session.getUserDetails();
                StudentName = user.get("StudentName");
                Email = user.get("Email");
            }
            
            Intent intent = getIntent();
            SID = intent.getStringExtra("SID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout sub_back = findViewById(R.id.sub_back);
        sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        rec_comment = findViewById(R.id.rec_comment);
        rec_comment.setHasFixedSize(true);
        rec_comment.setLayoutManager(new LinearLayoutManager(this));
        commentsData = new ArrayList<>();
        // commentsData is the same list that onPostExecute clears and refills in place.
        commentsAdapter = new CommentsAdapter(commentsData, this);
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_left_to_right);
        rec_comment.setLayoutAnimation(controller);
        et_comment = findViewById(R.id.et_comment);

        LinearLayout givencomment = findViewById(R.id.givencomment);
        // Loading uses AppUtils.isNetworkAvailable, while posting uses the local
        // isNetworkConnected check.
        if (AppUtils.isNetworkAvailable(Vipin_CommentActivity.this)) {
            displayLoader();
            Select_subjectcomment();
        } else {
            Toasty.error(this, "No internet connection", Toast.LENGTH_SHORT, true).show();
        }

        givencomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is stored in the Comment field, which Sendcomment's background thread
                // reads later.
                Comment = et_comment.getText().toString();
                // matches("") catches only empty input; the startsWith(" ") branch rejects any
                // text that begins with a space, so " hi" is refused while "hi " is sent.
                if (Comment.matches("")) {
                    Toasty.error(Vipin_CommentActivity.this, "Enter the comment", Toast.LENGTH_SHORT, true).show();

                } else if (Comment.startsWith(" ")) {
                    Toasty.error(Vipin_CommentActivity.this, "Comment is required", Toast.LENGTH_SHORT, true).show();

                } else if (isNetworkConnected()) {
                    // displayLoader must come first, because Sendcomment's onPreExecute shows the
                    // dialog it creates.
                    displayLoader();
                    Sendcomment();
                } else {
                    Toasty.error(Vipin_CommentActivity.this, "No internet connection", Toast.LENGTH_SHORT, true).show();

                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void Select_subjectcomment() {
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    // Shows the dialog field that displayLoader set just before this task was
                    // created.
                    dialog.show();
                }

                protected String doInBackground(Void... param) {
                    String responce = "";
                    try {
                        // Only this subject's comments are listed; without a SID the service
                        // returns every comment.
                        ArrayList<NameValuePair> params = new ArrayList<>();
                        // Comments are requested by SubjectID, taken from the SID extra.
                        params.add(new BasicNameValuePair("SubjectID", SID));
                        // Call the web service
                        responce = AppUtils.callWebServiceWithMultiParam1(Vipin_CommentActivity.this, params, "Select_SubjectCommentDetails", "TAG");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return responce;
                }

                protected void onPostExecute(String result) {
                    try {
                        dialog.dismiss();
                        // Condition for Status true and false
                        JSONObject jsonObj = new JSONObject(result);
                        Log.e("resultData", result);

                        // The list is emptied before the Status check, so a reload that fails or
                        // returns a non-True status shows no rows.
                        commentsData.clear();
                        if (jsonObj.getString("Status").equalsIgnoreCase("True")) {
                            JSONArray Jarray = jsonObj.getJSONArray("Data");
                            for (int index = 0; index < Jarray.length(); index++) {
                                JSONObject object = Jarray.getJSONObject(index);

                                // Each of the four keys must be present, or getString throws, the
                                // loop stops, and the error toast appears.
                                CommentsData comment = new CommentsData(object.getString("SCID"), object.getString("Name"), object.getString("CommentSection"), object.getString("RTS"));

                                commentsData.add(comment);
                            }
                            // setAdapter runs on every successful load, including the reload after
                            // a post, so the RecyclerView rebinds the refilled list.
                            rec_comment.setAdapter(commentsAdapter);
                        } else {
                            Toasty.error(Vipin_CommentActivity.this, jsonObj.getString("Message"), Toast.LENGTH_SHORT, true).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toasty.error(Vipin_CommentActivity.this, e.getMessage(),
                                Toast.LENGTH_SHORT, true).show();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Sendcomment() {
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                protected String doInBackground(Void... param) {
                    String responce = "";
                    try {
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        // Values are read from the fields when the background thread runs,
                        // including the Comment text stored at tap time.
                        params.add(new BasicNameValuePair("SubjectID", SID));
                        params.add(new BasicNameValuePair("Name", StudentName));
                        params.add(new BasicNameValuePair("EmailID", Email));
                        params.add(new BasicNameValuePair("CommentSection", Comment));
                        // Call the web service
                        responce = AppUtils.callWebServiceWithMultiParam1(Vipin_CommentActivity.this, params, "Select_SubjectComment", "TAG");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return responce;
                }

                protected void onPostExecute(String result) {
                    try {
                        dialog.dismiss();
                        // Condition for Status true and false
                        JSONObject jsonObj = new JSONObject(result);
                        Log.e("resultData", result);

                        // Both outcomes show the server's Message in the same toast style. A
                        // posted comment reloads the list, so it shows.
                        if (jsonObj.getString("Status").equalsIgnoreCase("True")) {
                            Toasty.error(Vipin_CommentActivity.this, jsonObj.getString("Message"), Toast.LENGTH_SHORT, true).show();
                            // A new loader replaces the dismissed one before the reload, because
                            // Select_subjectcomment's onPreExecute shows dialog.
                            displayLoader();
                            Select_subjectcomment();

                        } else {
                            Toasty.error(Vipin_CommentActivity.this, jsonObj.getString("Message"), Toast.LENGTH_SHORT, true).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toasty.error(Vipin_CommentActivity.this, e.getMessage(),
                                Toast.LENGTH_SHORT, true).show();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loader as the blog list: a new non-cancelable, untitled dialog on each call, whose
     * window feature must be requested before its content is set.
     */
    private void displayLoader() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Returns true whenever getActiveNetworkInfo gives an object and false when it gives null,
     * meaning there is no default network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null;
    }
}
