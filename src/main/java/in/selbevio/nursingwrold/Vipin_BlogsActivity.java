/*
 * Lists blog posts from the Select_Blog web service in a RecyclerView. onCreate builds an empty
 * list and adapter; when a network is available it shows a loading dialog and starts an AsyncTask
 * on the thread pool that posts no parameters. onPostExecute parses the JSON reply, refills the
 * list and attaches the adapter. Without a network only a toast appears and the list stays empty.
 * displayLoader must run before Select_BlogList because the task's onPreExecute shows the dialog
 * field that displayLoader creates.
 */
package in.selbevio.nursingwrold;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import in.selbevio.nursingwrold.adapter.BlogAdapter;
import in.selbevio.nursingwrold.exam.AppUtils;
import in.selbevio.nursingwrold.model.BlogData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Vipin_BlogsActivity extends Activity {
    /**
     * The list given to BlogAdapter at creation; onPostExecute clears and refills this same
     * instance rather than replacing it.
     */
    private List<BlogData> blogData;
    private RecyclerView rec_blog;
    BlogAdapter blogAdapter;
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.vipin_activity_blog);

        LinearLayout sub_back = findViewById(R.id.sub_back);
        sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        rec_blog = findViewById(R.id.rec_blog);
        // Fixed size lets RecyclerView skip re-measuring itself when rows change.
        rec_blog.setHasFixedSize(true);
        rec_blog.setLayoutManager(new LinearLayoutManager(this));
        blogData = new ArrayList<>();
        blogAdapter = new BlogAdapter(blogData, this);
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_left_to_right);
        rec_blog.setLayoutAnimation(controller);

        // Offline, neither the loader nor the fetch starts, so the adapter is never attached.
        if (AppUtils.isNetworkAvailable(Vipin_BlogsActivity.this)) {
            displayLoader();
            Select_BlogList();
        } else {
            Toasty.error(Vipin_BlogsActivity.this, "No internet connection", Toast.LENGTH_SHORT, true).show();

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void Select_BlogList() {
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    // Needs dialog to be set; if it were null, the NullPointerException would come
                    // out of executeOnExecutor, land in the outer catch, and no fetch would start.
                    dialog.show();
                }

                protected String doInBackground(Void... param) {
                    // An empty default means a failed call gives onPostExecute "", and new
                    // JSONObject("") then throws, so the user sees the parse error in a toast.
                    String responce = "";
                    try {
                        ArrayList<NameValuePair> params = new ArrayList<>();
                        // Call the web service
                        responce = AppUtils.callWebServiceWithMultiParam1(Vipin_BlogsActivity.this, params, "Select_Blog", "TAG");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return responce;
                }

                protected void onPostExecute(String result) {
                    try {
                        // Dismissing before parsing closes the loader even when the reply cannot
                        // be parsed.
                        dialog.dismiss();
                        // Condition for Status true and false
                        JSONObject jsonObj = new JSONObject(result);
                        Log.e("resultData", result);

                        // Clearing happens before the Status check, so a non-True status leaves
                        // the list empty.
                        blogData.clear();
                        // equalsIgnoreCase accepts "True", "true" or "TRUE"; a missing Status key
                        // throws JSONException and goes to the error toast.
                        if (jsonObj.getString("Status").equalsIgnoreCase("True")) {
                            JSONArray Jarray = jsonObj.getJSONArray("Data");
                            for (int index = 0; index < Jarray.length(); index++) {
                                JSONObject object = Jarray.getJSONObject(index);

                                // All eight keys must be present. One missing key throws and ends
                                // the loop, and because setAdapter is then never reached, nothing
                                // is shown. getString also turns numbers into text, so 12 becomes
                                // "12".
                                BlogData blog = new BlogData(object.getString("BID"), object.getString("BlogDate"), object.getString("BlogTitle"), object.getString("BlogImage"), object.getString("BlogText"), object.getString("BlogViews"), object.getString("CommentCount"), object.getString("BlogLike"));

                                blogData.add(blog);
                            }
                            // The adapter is attached only after every row has been added.
                            rec_blog.setAdapter(blogAdapter);
                        } else {
                            Toasty.error(Vipin_BlogsActivity.this, jsonObj.getString("Message"), Toast.LENGTH_SHORT, true).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toasty.error(Vipin_BlogsActivity.this, e.getMessage(),
                                Toast.LENGTH_SHORT, true).show();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call, so back cannot close it while loading;
     * requestWindowFeature must come before setContentView or Android throws.
     */
    private void displayLoader() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

}
