// Stand-in for the payment gateway SDK (billing is not rebuilt here): starts PaymentActivity for
// a result with REQUEST_CODE, as the real SDK starts its payment screen.
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;

public class PaymentGatewayPaymentInitializer {
    private PaymentParams params;
    private Activity activity;

    public PaymentGatewayPaymentInitializer(PaymentParams params, Activity activity) {
        this.params = params;
        this.activity = activity;
    }

    public void initiatePaymentProcess() {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("order_id", params.getOrderId());
        intent.putExtra("amount", params.getAmount());
        activity.startActivityForResult(intent, PGConstants.REQUEST_CODE);
    }
}
