/*
 * Robolectric tests for the about screens and the unit detail screen. The first checks that the
 * home "about" button starts the about screen and that the back control of both about screens
 * finishes them. The second starts the unit screen with extras and checks how they are shown, then
 * that share offers a PNG through a chooser and content provider, that zoom opens and closes a
 * dialog, and that the comment count opens the comment screen.
 */
package in.selbevio.nursingwrold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.jsibbold.zoomage.ZoomageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AboutAndUnitTest extends AppTestCase {

    @Test
    public void aboutScreensGoBack() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.findViewById(R.id.btn_about).performClick();
        // Starting from the intent the click queued proves the button targets this screen.
        Vipin_AboutAsActivity about = start(Vipin_AboutAsActivity.class, next(home));
        about.findViewById(R.id.sub_back).performClick();
        // Robolectric reports isFinishing() as true once finish() has run.
        assertTrue(about.isFinishing());
        Vipin_AboutAs aboutAs = start(Vipin_AboutAs.class, new Intent());
        aboutAs.findViewById(R.id.sub_back).performClick();
        assertTrue(aboutAs.isFinishing());
    }

    @Test
    public void unitShowsItsExtrasSharesZoomsAndOpensComments() {
        // LikeUser is the literal string "null", not a missing extra.
        VipinUnitTestActivity unit = start(VipinUnitTestActivity.class, new Intent().putExtra("unit", "Unit 1: The Cell")
                .putExtra("Descri", "<b>Cells</b> make up the body").putExtra("ViewUser", "5").putExtra("LikeUser", "null")
                .putExtra("SubImage", NursingWorld.imageurl1 + "SubjectImage/anatomy.png"));
        assertEquals("Unit 1: The Cell", ((TextView) unit.findViewById(R.id.txt_unit)).getText().toString());
        // The HTML tags in Descri must be dropped from the displayed text.
        assertEquals("Cells make up the body", ((TextView) unit.findViewById(R.id.txt_description)).getText().toString());
        // The view count gets " Views" added: "5" shows as "5 Views".
        assertEquals("5 Views", ((TextView) unit.findViewById(R.id.txt_viewcount)).getText().toString());
        // The string "null" in LikeUser must show as a count of 0.
        assertEquals("0 Comments", ((TextView) unit.findViewById(R.id.comment)).getText().toString());

        unit.findViewById(R.id.fab_share).performClick();
        Intent chooser = next(unit);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.selbevio.buydaimond.provider", shared.getAuthority());
        // The image must already have been written to external cache, and must not be empty, when
        // share is tapped.
        assertTrue(new File(unit.getExternalCacheDir(), "logicchip.png").length() > 0);

        unit.findViewById(R.id.fab_zoom).performClick();
        // The most recently created dialog is the one zoom opened.
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertTrue(zoom.findViewById(R.id.myZoomageView) instanceof ZoomageView);
        zoom.findViewById(R.id.lin_back).performClick();
        // lin_back must dismiss the zoom dialog.
        assertFalse(zoom.isShowing());

        unit.findViewById(R.id.comment).performClick();
        assertEquals(Vipin_CommentActivity.class.getName(), next(unit).getComponent().getClassName());
    }
}
