/*
 * Covers the subscription plans screen: tabs switching which plan block is visible and recolouring
 * their labels. A Gold plan is paid through PaymentActivity, which always declines, and its
 * outcome is checked in the server's Payment table. The two other onActivityResult paths, a cancel
 * and a response the server does not know, are also tested.
 */
package in.selbevio.nursingwrold;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentActivity;

import in.selbevio.nursingwrold.paymentgateway.SampleAppConstants;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SubscriptionTest extends AppTestCase {

    /**
     * Passed straight to onActivityResult with no order placed first, which the server answers
     * with Payment not found.
     */
    private static final String DECLINED = "{\"response_code\":\"1000\",\"response_message\":\"Transaction declined\","
            + "\"payment_channel\":\"Stand-in\",\"payment_mode\":\"None\",\"transaction_id\":\"D1\",\"cardmasked\":\"\"}";

    @Test
    public void tabsShowTheirBlockAndColourTheirLabel() {
        Vipin_SubcriptionActivity plans = start(Vipin_SubcriptionActivity.class, new Intent());
        // Expected colours are read from resources rather than hard-coded, so the checks follow
        // the colour values.
        int selected = plans.getResources().getColor(R.color.bg_slider_screen1);
        int other = plans.getResources().getColor(R.color.edittext);
        // Selecting a tab must hide the other two blocks, not just show its own.
        plans.findViewById(R.id.Gold).performClick();
        assertEquals(View.GONE, plans.findViewById(R.id.lin_block_free).getVisibility());
        assertEquals(View.GONE, plans.findViewById(R.id.lin_block_silver).getVisibility());
        assertEquals(View.VISIBLE, plans.findViewById(R.id.lin_block_gold).getVisibility());
        assertEquals(selected, ((TextView) plans.findViewById(R.id.Gold)).getCurrentTextColor());
        assertEquals(other, ((TextView) plans.findViewById(R.id.free)).getCurrentTextColor());
        // Switching again shows the previously selected tab is reset to the other colour and
        // hidden.
        plans.findViewById(R.id.Sliver).performClick();
        assertEquals(View.VISIBLE, plans.findViewById(R.id.lin_block_silver).getVisibility());
        assertEquals(View.GONE, plans.findViewById(R.id.lin_block_gold).getVisibility());
        assertEquals(selected, ((TextView) plans.findViewById(R.id.Sliver)).getCurrentTextColor());
        assertEquals(other, ((TextView) plans.findViewById(R.id.Gold)).getCurrentTextColor());
    }

    @Test
    public void aPlanIsPaidThroughTheGatewayAndItsDeclineRecorded() throws Exception {
        Vipin_SubcriptionActivity plans = start(Vipin_SubcriptionActivity.class, new Intent());
        plans.findViewById(R.id.Gold).performClick();
        // plan3_sub under the Gold tab is the plan whose stored Amount is 999.
        plans.findViewById(R.id.plan3_sub).performClick();
        // The gateway is started after asynchronous work, so the test waits on peek before taking
        // the intent.
        waitFor(() -> shadowOf(plans).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = shadowOf(plans).getNextStartedActivityForResult();
        assertEquals(PGConstants.REQUEST_CODE, payment.requestCode);
        // The order id is the SampleAppConstants constant, which doubles as the Payment row's
        // RefNo; that row already exists before the gateway answers.
        String refNo = SampleAppConstants.PG_ORDER_ID;
        List<String[]> stored = server.rows("SELECT Amount, ResponseType FROM Payment WHERE RefNo = ?", refNo);
        assertEquals("999", stored.get(0)[0]);

        // Runs the gateway activity on the captured intent. It sets RESULT_OK with a response code
        // of 1000 and finishes inside onCreate.
        PaymentActivity gateway = Robolectric.buildActivity(PaymentActivity.class, payment.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).getResultCode());
        // Hands the gateway's result back to the plans screen as the platform would on return.
        shadowOf(plans).receiveResult(payment.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        // The decline message is shown and stored with underscores in place of spaces, so
        // Transaction declined becomes Transaction_declined.
        waitForToast("Transaction_declined");
        // After the decline the screen starts itself again.
        assertEquals(Vipin_SubcriptionActivity.class.getName(), next(plans).getComponent().getClassName());
        stored = server.rows("SELECT ResponseType, response_code, response_message FROM Payment WHERE RefNo = ?", refNo);
        // F marks the failed payment, with the gateway's code and message saved beside it.
        assertEquals("F", stored.get(0)[0]);
        assertEquals("1000", stored.get(0)[1]);
        assertEquals("Transaction_declined", stored.get(0)[2]);
    }

    @Test
    public void aCancelledPaymentSaysSo() {
        Vipin_SubcriptionActivity plans = start(Vipin_SubcriptionActivity.class, new Intent());
        // Called directly with a null intent, so the cancel path must not read result data.
        plans.onActivityResult(PGConstants.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("Payment Cancel", toast());
    }

    @Test
    public void anUnknownPaymentShowsTheServersMessageInASnackbar() {
        Vipin_SubcriptionActivity plans = start(Vipin_SubcriptionActivity.class, new Intent());
        plans.onActivityResult(PGConstants.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(PGConstants.PAYMENT_RESPONSE, DECLINED));
        // The snackbar view exists only once the server's reply has arrived.
        waitFor(() -> plans.findViewById(R.id.snackbar_text) != null);
        assertEquals("Payment not found", ((TextView) plans.findViewById(R.id.snackbar_text)).getText().toString());
    }
}
