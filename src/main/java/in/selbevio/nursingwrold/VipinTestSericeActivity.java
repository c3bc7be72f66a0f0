/*
 * Lists courses in a four-column grid loaded from the LoadCourse web service. onCreate binds the
 * back control and the RecyclerView, creates an empty list wrapped by CourseAdapter and, when a
 * network is available, shows the loader and sends a Volley GET. On a True status each Data entry
 * becomes a Course_Data, and the adapter is attached once the list is full. Both callbacks dismiss
 * the dialog that displayLoader stored, so it must be shown before LoadCourse runs.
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

import in.selbevio.nursingwrold.adapter.CourseAdapter;
import in.selbevio.nursingwrold.exam.AppUtils;
import in.selbevio.nursingwrold.model.Course_Data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipinTestSericeActivity extends Activity {
    RecyclerView course_recycler;
    CourseAdapter courseAdapter;
    Dialog dialog;

    /**
     * The same list instance backs courseAdapter, so entries added in LoadCourse appear once the
     * adapter is attached.
     */
    private ArrayList<Course_Data> courseData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this screen out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.vipin_test_series_activity);
        LinearLayout update_back = findViewById(R.id.update_back);
        update_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipinTestSericeActivity.this.onBackPressed();
            }
        });

        course_recycler = findViewById(R.id.course_recycler);
        course_recycler.setHasFixedSize(true);
        // Four items per row; setHasFixedSize above means the grid's own size does not follow the
        // adapter's contents.
        course_recycler.setLayoutManager(new GridLayoutManager(this, 4));



        courseData = new ArrayList<>();
        courseAdapter = new CourseAdapter(courseData, VipinTestSericeActivity.this);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.test);
        course_recycler.setLayoutAnimation(animation);
        if (AppUtils.isNetworkAvailable(VipinTestSericeActivity.this)) {
            displayLoader();
            LoadCourse();
        } else {
            // Without a network only a toast is shown, and the grid stays empty.
            Toasty.error(VipinTestSericeActivity.this, "No internet connection", Toast.LENGTH_SHORT, true).show();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void LoadCourse() {
        final String wsdlURL = NursingWorld.api + "LoadCourse";
        Log.e("URL", wsdlURL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, wsdlURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String Status = jsonObject.getString("Status");
                            // The match is exact and case-sensitive, so only "True" fills the
                            // list; any other status shows the server's Message.
                            if (Status.matches("True")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // The constructor takes the ID, then the icon URL, then the
                                    // name; spaces in the icon file name are encoded, so "a b.png"
                                    // becomes imageurl followed by "a%20b.png".
                                    Course_Data course = new Course_Data(jsonObject1.getString("CourseID"),
                                            NursingWorld.imageurl + jsonObject1.getString("CourseIconImage").replace(" ", "%20"),
                                            jsonObject1.getString("CourseName"));
                                    courseData.add(course);
                                }
                                // Attached only after every entry is added, so the grid renders
                                // the complete list at once.
                                course_recycler.setAdapter(courseAdapter);

                            } else {
                                Toasty.error(VipinTestSericeActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT, true).show();
                            }
                        } catch (JSONException ex) {
                            // JSON errors are only logged, so a malformed response leaves an empty
                            // grid with no message.
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Request failures only close the loader.
                        dialog.dismiss();

                    }
                });
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(VipinTestSericeActivity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Builds the untitled, non-cancelable loading dialog and stores it in the field that both
     * LoadCourse callbacks dismiss.
     */
    private void displayLoader() {
        dialog = new Dialog(VipinTestSericeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
