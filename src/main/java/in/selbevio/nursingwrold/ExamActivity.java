/*
 * Fetches the exams for the subject id in the "catid" extra and shows them in a four-column grid.
 * onCreate first checks connectivity; with a network it shows a loading dialog through
 * displayLoader and then calls LoadExam, and with none it shows only a toast. LoadExam's Volley
 * callbacks run on the main thread, and both close the dialog that displayLoader stored in the
 * dialog field. On a "True" status each element of Data becomes an Exam_Data, and the filled list
 * is handed to Exam_Adapter in one step.
 */
package in.selbevio.nursingwrold;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import es.dmoral.toasty.Toasty;

import in.selbevio.nursingwrold.adapter.Exam_Adapter;
import in.selbevio.nursingwrold.exam.AppUtils;
import in.selbevio.nursingwrold.model.Exam_Data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the exams of the course in the catid extra, from "LoadExam"; Exam_Adapter decides which
 * of them open.
 */
public class ExamActivity extends Activity {
    RecyclerView exam_recycler;
    Dialog dialog;
    String catid;
    private List<Exam_Data> exam_Data = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the screen out of screenshots and shows it blank in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.vipin_sampal_paperactivity);
        // A missing extra gives null, and string concatenation then turns the request into
        // "LoadExam?SubjectID=null".
        catid = getIntent().getStringExtra("catid");
        ((TextView) findViewById(R.id.txt_heading)).setText("<  Exams");

        LinearLayout update_back = findViewById(R.id.update_back);
        update_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        exam_recycler = findViewById(R.id.exam_recycler);
        exam_recycler.setHasFixedSize(true);
        // Four exams per row.
        exam_recycler.setLayoutManager(new GridLayoutManager(this, 4));

        if (AppUtils.isNetworkAvailable(this)) {
            // This must come before LoadExam, because both response callbacks call
            // dialog.dismiss() on the field that displayLoader assigns.
            displayLoader();
            LoadExam();
        } else {
            Toasty.error(this, "No internet connection", Toast.LENGTH_SHORT, true).show();
        }
    }

    private void LoadExam() {
        // catid is appended without URL encoding: "1" gives api + "LoadExam?SubjectID=1".
        final String wsdlURL = NursingWorld.api + "LoadExam?SubjectID=" + catid;
        Log.e("URL", wsdlURL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, wsdlURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissing before parsing closes the loader even when the JSON turns out
                        // to be malformed.
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // matches() treats "True" as a regex that must cover the whole value,
                            // so only the exact string "True" passes; "true" or "TRUE" goes to the
                            // else branch, which shows the server's Message.
                            if (jsonObject.getString("Status").matches("True")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // Only spaces in the icon path are escaped, so "Anatomy 1.png"
                                    // becomes imageurl + "Anatomy%201.png". Any missing key makes
                                    // getString throw, which ends the loop; rows already added
                                    // stay in exam_Data, but no adapter is set.
                                    exam_Data.add(new Exam_Data(jsonObject1.getString("ExamID"),
                                            jsonObject1.getString("ExamName"),
                                            NursingWorld.imageurl + jsonObject1.getString("ExamIconImage").replace(" ", "%20"),
                                            jsonObject1.getString("ExamDescription"),
                                            jsonObject1.getString("isExamFree")));
                                }
                                // The adapter is set once, after the whole array has been read, so
                                // the list appears all at once. exam_Data only grows, and it is
                                // filled once per onCreate.
                                exam_recycler.setAdapter(new Exam_Adapter(exam_Data, ExamActivity.this));
                            } else {
                                Toasty.error(ExamActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            // The parser's own message is shown to the user.
                            Toasty.error(ExamActivity.this, ex.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error only closes the loader; no message is shown and
                        // the grid stays without an adapter.
                        dialog.dismiss();
                    }
                });
        // Each call builds a new request queue rather than sharing one.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    private void displayLoader() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back cannot close the loader; only the two response callbacks do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
