/*
 * Clicks each of the home screen's seven buttons in turn and checks that the next started activity
 * is the screen paired with it by array position. It then starts that screen from the captured
 * intent.
 */
package in.selbevio.nursingwrold;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class HomeActivityTest extends AppTestCase {
    @Test
    public void eachButtonOpensItsTopScreen() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        int[] buttons = {R.id.btn_subjects, R.id.btn_blogs, R.id.btn_syllabus, R.id.btn_test_series,
                R.id.btn_sample_papers, R.id.btn_subscription, R.id.btn_about};
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{Vipin_SubjectsActivity.class, Vipin_BlogsActivity.class, Vipin_SyllabusActivity.class,
                VipinTestSericeActivity.class, VipinSamplePaperActivity.class, Vipin_SubcriptionActivity.class,
                Vipin_AboutAsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent opened = next(home);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Starting each opened screen from the intent it was given also shows it can be
            // created from exactly what the home screen sends.
            start(screens[i], opened);
        }
    }
}
