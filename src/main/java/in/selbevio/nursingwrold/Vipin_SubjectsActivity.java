/*
 * Shows a list of subjects fetched from a web service. onCreate sets up the RecyclerView and an
 * empty list that it shares with the adapter. If the network is available, it shows the loading
 * dialog and starts the fetch. The AsyncTask calls the service on a pool thread, then parses the
 * JSON reply on the UI thread. It refills the list with only the entries whose IsShowOnWebsite is
 * "Y" and attaches the adapter once parsing has finished. displayLoader must run before
 * NewSubjectList, because the task shows and dismisses the dialog field that displayLoader
 * creates.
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

import in.selbevio.nursingwrold.adapter.VipinSubjectAdapter;
import in.selbevio.nursingwrold.exam.AppUtils;
import in.selbevio.nursingwrold.model.VipinSubjectData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Vipin_SubjectsActivity extends Activity {
    private List<VipinSubjectData> vipinSubjectData;
    private RecyclerView rec_subjects;
    VipinSubjectAdapter vipinSubjectAdapter;
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops this window's content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.vipin_subjectsactivity);
        LinearLayout update_back = findViewById(R.id.update_back);
        update_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rec_subjects = findViewById(R.id.rec_subjects);
        // Tells RecyclerView that item changes never change its own size, so it can skip a full
        // relayout when the data changes.
        rec_subjects.setHasFixedSize(true);
        rec_subjects.setLayoutManager(new LinearLayoutManager(this));

        vipinSubjectData = new ArrayList<>();
        // The adapter holds this same list instance, so clearing and refilling vipinSubjectData in
        // onPostExecute changes what the adapter shows. The adapter is only attached to the view
        // after a successful fetch.
        vipinSubjectAdapter = new VipinSubjectAdapter(vipinSubjectData,this);
        // The layout animation plays when the RecyclerView first lays out its children, which
        // happens after setAdapter in onPostExecute.
        LayoutAnimationController controller1 = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_left_to_right);
        rec_subjects.setLayoutAnimation(controller1);
        // Order matters here: displayLoader assigns dialog, and the task's onPreExecute calls
        // dialog.show(). Without the loader, that call would hit a null field inside
        // executeOnExecutor.
        if (AppUtils.isNetworkAvailable(this)) {
            displayLoader();
            NewSubjectList();
        } else {
            // When offline, no loader or fetch runs, so the list stays empty and no adapter is
            // ever attached.
            Toasty.error(this, "No internet connection", Toast.LENGTH_SHORT, true).show();
        }
    }


    /**
     * Only delegates to the default behaviour. The update_back link also routes through this
     * method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /* Loads the subject list, keeping only subjects marked for display on the website */
    private void NewSubjectList() {
        // onPreExecute runs synchronously inside executeOnExecutor, so an exception it throws
        // lands in this outer catch and is only logged.
        try {
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    // Starts empty, so a failed call returns "". new JSONObject("") then throws in
                    // onPostExecute, and that failure appears as the error toast.
                    String resultData = "";
                    try {
                        // The parameter list is empty, so the request carries only the
                        // "Select_Subject" string and the tag.
                        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();

                        resultData = AppUtils.callWebServiceWithMultiParam1(Vipin_SubjectsActivity.this, nameValuePairs, "Select_Subject", "TAG");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return resultData;
                }

                @Override
                protected void onPostExecute(String resultData) {
                    try {
                        // The dialog is dismissed before parsing, so the loader closes even if the
                        // JSON handling below throws.
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject(resultData);
                        Log.e("resultData", resultData);
                        // Cleared before the status check, so a non-"True" status also leaves the
                        // list empty.
                        vipinSubjectData.clear();
                        // The comparison ignores case, so "true" or "TRUE" both pass. Any other
                        // value shows the server's Message text instead.
                        if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = jsonArray.getJSONObject(i);
                                // matches("Y") is a full regex match, so only the exact string "Y"
                                // passes. Values such as "y" or "Yes" are skipped.
                                if(c.getString("IsShowOnWebsite").matches("Y"))
                                {
                                    // The image URL is built by prefixing NursingWorld.imageurl1
                                    // to the SubImage file name.
                                    VipinSubjectData subject = new VipinSubjectData(
                                            c.getString("SID"),
                                            c.getString("SubjectName"),
                                            c.getString("SubjectDescription"),
                                            NursingWorld.imageurl1 + c.getString("SubImage"),
                                            c.getString("SubjectViews"),
                                            c.getString("SubjectLikes"),
                                            c.getString("SubjectViews")
                                            );
                                    vipinSubjectData.add(subject);
                                }

                            }
                            // When every entry was filtered out or Data was empty, this still
                            // attaches an adapter over an empty list.
                            rec_subjects.setAdapter(vipinSubjectAdapter);
                        } else {
                            Toasty.error(
                                    Vipin_SubjectsActivity.this,
                                    jsonObject.getString("Message"),
                                    Toast.LENGTH_SHORT, true
                            ).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // If a missing key throws partway through the loop, the items added so far
                        // stay in the list. setAdapter is never reached, so they are not shown.
                        Toasty.error(Vipin_SubjectsActivity.this, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog field used by the fetch task: titleless, with a transparent window over
     * the loading_alert layout, and shows it at once.
     */
    private void displayLoader() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key cannot close it; only dismiss() in onPostExecute does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
