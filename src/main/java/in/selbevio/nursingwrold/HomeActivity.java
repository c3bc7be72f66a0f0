/*
 * The start screen: each of its seven buttons opens one top-level screen. open looks up a button
 * in activity_home and attaches a listener that starts the given activity with an explicit intent;
 * onCreate does nothing else.
 */
package in.selbevio.nursingwrold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The start screen: a button for each of the app's top screens.
 */
public class HomeActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        open(R.id.btn_subjects, Vipin_SubjectsActivity.class);
        open(R.id.btn_blogs, Vipin_BlogsActivity.class);
        open(R.id.btn_syllabus, Vipin_SyllabusActivity.class);
        open(R.id.btn_test_series, VipinTestSericeActivity.class);
        open(R.id.btn_sample_papers, VipinSamplePaperActivity.class);
        open(R.id.btn_subscription, Vipin_SubcriptionActivity.class);
        open(R.id.btn_about, Vipin_AboutAsActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it. An id missing from the layout
     * makes findViewById return null, and this line then throws.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }
}
