/*
 * Same behaviour and same vipin_about_as layout as Vipin_AboutAs: a static about screen in a
 * secure window.
 */
package in.selbevio.nursingwrold;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class Vipin_AboutAsActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.vipin_about_as);

        // The back bar calls onBackPressed, so it ends the screen the same way the system back key
        // does.
        LinearLayout sub_back = findViewById(R.id.sub_back);
        sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
