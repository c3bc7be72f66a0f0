/*
 * Fetches the syllabus list from a web service and shows it in a RecyclerView. onCreate wires the
 * view, the back link and an empty list that the adapter reads directly. If the network is
 * available, it shows the loader and launches the fetch. The background call returns a JSON
 * string, and onPostExecute parses it on the UI thread, rebuilds the list from every Data entry
 * with no filtering, and attaches the adapter. The dialog field is created by displayLoader and is
 * shown and dismissed by the task, so the loader has to be created first.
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

import in.selbevio.nursingwrold.adapter.SyallbusAdapter;
import in.selbevio.nursingwrold.exam.AppUtils;
import in.selbevio.nursingwrold.model.SyallbusData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Vipin_SyllabusActivity extends Activity {
    private List<SyallbusData> syallbusData;
    private RecyclerView rec_syllabus;
    SyallbusAdapter syallbusAdapter;
    Dialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the window secure, which keeps its content out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.vipin_syllabus_activity);
        LinearLayout sub_back = findViewById(R.id.sub_back);
        sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rec_syllabus = findViewById(R.id.rec_syllabus);
        rec_syllabus.setHasFixedSize(true);
        rec_syllabus.setLayoutManager(new LinearLayoutManager(this));

        syallbusData = new ArrayList<>();
        // The adapter wraps syallbusData by reference, so the clear and add calls in onPostExecute
        // become the rows it shows.
        syallbusAdapter = new SyallbusAdapter(syallbusData,this);
        LayoutAnimationController controller1 = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_left_to_right);
        rec_syllabus.setLayoutAnimation(controller1);
        // displayLoader runs first so that dialog is non-null when onPreExecute calls show() on
        // it.
        if (AppUtils.isNetworkAvailable(this)) {
            displayLoader();
            SyllabusList();
        } else {
            // When offline, no fetch runs and the list is never given an adapter.
            Toasty.error(this, "No internet connection", Toast.LENGTH_SHORT, true).show();
        }    }


    /**
     * Plain pass-through to the default back behaviour, which is also reached from the sub_back
     * link.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /* Loads the syllabus list */
    private void SyllabusList() {
        // Exceptions raised while starting the task, including any from onPreExecute (which runs
        // on this thread), are only logged here.
        try {
            // Runs on the shared thread pool rather than the serial AsyncTask queue.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    // If the service call throws, this empty string is returned. Parsing it fails
                    // in onPostExecute and shows an error toast.
                    String resultData = "";
                    try {
                        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();

                        // No parameters are added, so the request carries only the
                        // "Select_Syllabous" string and the tag.
                        resultData = AppUtils.callWebServiceWithMultiParam1(Vipin_SyllabusActivity.this, nameValuePairs, "Select_Syllabous", "TAG");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return resultData;
                }

                @Override
                protected void onPostExecute(String resultData) {
                    try {
                        // Dismissed before parsing, so a parse failure below cannot leave the
                        // loader stuck on screen.
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject(resultData);
                        Log.e("resultData", resultData);
                        // Emptied before reading Status, so a failed status also clears earlier
                        // rows from the list.
                        syallbusData.clear();
                        // Status is compared to "True" ignoring case. Otherwise the server's
                        // Message value is shown as an error.
                        if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = jsonArray.getJSONObject(i);
                                // Arguments are passed in the order SessionName, ID, ExamName,
                                // URL. Every Data entry is kept, unlike the subject list, which
                                // filters.
                                SyallbusData syllabus = new SyallbusData(
                                        c.getString("SessionName"),
                                        c.getString("ID"),
                                        c.getString("ExamName"),

                                        c.getString("URL")
                                       );
                                syallbusData.add(syllabus);

                            }
                            // Attached only after the loop finishes, so the left-to-right layout
                            // animation runs over the complete list.
                            rec_syllabus.setAdapter(syallbusAdapter);
                        } else {
                            Toasty.error(
                                    Vipin_SyllabusActivity.this,
                                    jsonObject.getString("Message"),
                                    Toast.LENGTH_SHORT, true
                            ).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A missing key or malformed reply ends here. Rows added before the error
                        // remain in the list but no adapter is set.
                        Toasty.error(Vipin_SyllabusActivity.this, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the loader dialog that the fetch task later shows again and dismisses.
     */
    private void displayLoader() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back cannot close the dialog; it stays until onPostExecute dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

}
