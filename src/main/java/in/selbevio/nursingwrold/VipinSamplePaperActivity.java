/*
 * Lists exams in a four-column grid loaded from the LoadExam web service. onCreate binds the back
 * control and the RecyclerView and creates an empty list with its FreeTestAdapter. When AppUtils
 * reports a network, it shows the loading dialog and issues a Volley GET. The response listener
 * fills the list from the Data array and only then attaches the adapter; both listeners dismiss
 * the dialog that displayLoader stored, so displayLoader must run first.
 */
package in.selbevio.nursingwrold;

import android.app.Activity;
import android.app.Dialog;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import es.dmoral.toasty.Toasty;

import in.selbevio.nursingwrold.adapter.FreeTestAdapter;
import in.selbevio.nursingwrold.exam.AppUtils;
import in.selbevio.nursingwrold.model.Exam_Data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipinSamplePaperActivity extends Activity {
    RecyclerView exam_recycler;
    private FreeTestAdapter freeTestAdapter;
    Dialog dialog;

    /**
     * The same list instance is handed to freeTestAdapter, so the items added in LoadExam are what
     * the grid shows.
     */
    private List<Exam_Data> exam_Data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this screen out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.vipin_sampal_paperactivity);

        LinearLayout update_back = findViewById(R.id.update_back);
        update_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipinSamplePaperActivity.this.onBackPressed();
            }
        });
        exam_recycler = findViewById(R.id.exam_recycler);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents,
        // which saves re-layout work when items change.
        exam_recycler.setHasFixedSize(true);
        exam_recycler.setLayoutManager(new GridLayoutManager(this, 4));

        exam_Data = new ArrayList<>();

        freeTestAdapter = new FreeTestAdapter(exam_Data, VipinSamplePaperActivity.this);
        // The animation plays when the grid lays out its children after the adapter is attached.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.test);
        exam_recycler.setLayoutAnimation(animation);
        if (AppUtils.isNetworkAvailable(VipinSamplePaperActivity.this)) {
            displayLoader();
            LoadExam();
        } else {
            // Offline, neither the dialog nor the request is created, and the grid stays empty.
            Toasty.error(VipinSamplePaperActivity.this, "No internet connection", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void LoadExam() {
        // The query names SubjectID but appends no value after it.
        final String wsdlURL = NursingWorld.api + "LoadExam?SubjectID=";
        Log.e("URL", wsdlURL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, wsdlURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String Status = jsonObject.getString("Status");
                            // matches("True") is an exact, case-sensitive match, so a status of
                            // "true" falls to the else branch and shows the server's Message.
                            if (Status.matches("True")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // Spaces in ExamIconImage are encoded, so "exam icon.png"
                                    // becomes imageurl followed by "exam%20icon.png"; a missing
                                    // key throws JSONException, which stops the loop before the
                                    // adapter is attached.
                                    Exam_Data exam = new Exam_Data(jsonObject1.getString("ExamID"),
                                            jsonObject1.getString("ExamName"), NursingWorld.imageurl + jsonObject1.getString("ExamIconImage").replace(" ", "%20"),
                                            jsonObject1.getString("ExamDescription"),
                                            jsonObject1.getString("isExamFree"));
                                    exam_Data.add(exam);
                                }
                                // The adapter is attached only after the loop, so the grid first
                                // renders with the complete list.
                                exam_recycler.setAdapter(freeTestAdapter);

                            } else {
                                Toasty.error(VipinSamplePaperActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Toasty.error(VipinSamplePaperActivity.this, ex.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network and server errors only close the loader; no message is shown and
                        // the grid stays empty.
                        dialog.dismiss();

                    }
                });
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(VipinSamplePaperActivity.this);
        requestQueue.add(stringRequest);
    }


    /**
     * Builds the untitled, non-cancelable loading dialog and keeps it in the field that both
     * Volley callbacks dismiss.
     */
    private void displayLoader() {
        dialog = new Dialog(VipinSamplePaperActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
