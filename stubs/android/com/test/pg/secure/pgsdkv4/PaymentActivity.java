// Stand-in for the payment gateway SDK's payment screen (billing is not rebuilt here): it takes no
// payment and always answers unpaid, with a declined payment response.
package com.test.pg.secure.pgsdkv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject response = new JSONObject();
        try {
            response.put("order_id", getIntent().getStringExtra("order_id"));
            response.put("amount", getIntent().getStringExtra("amount"));
            response.put("response_code", "1000");
            response.put("response_message", "Transaction declined");
            response.put("payment_channel", "Stand-in");
            response.put("payment_mode", "None");
            response.put("transaction_id", "D" + System.currentTimeMillis());
            response.put("cardmasked", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra(PGConstants.PAYMENT_RESPONSE, response.toString()));
        finish();
    }
}
