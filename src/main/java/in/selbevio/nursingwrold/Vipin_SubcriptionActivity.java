/*
 * Shows three subscription tiers as tabs and starts a paid subscription through a payment gateway
 * SDK. A plan button sets the amount, builds a pipe-delimited request summary and, when a network
 * is present, shows a blocking loader and calls PaymentBefore. PaymentBefore registers the attempt
 * with the app's web service and receives a reference number, which becomes the order ID handed to
 * the SDK. The SDK's outcome arrives in onActivityResult, which parses it and reports it to the
 * server through PaymentAfter. The steps pass data through instance fields rather than parameters,
 * so each earlier step must set amount, FullRequest, RefNo and the response fields before a later
 * step reads them.
 */
package in.selbevio.nursingwrold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentInitializer;
import com.test.pg.secure.pgsdkv4.PaymentParams;

import es.dmoral.toasty.Toasty;

import in.selbevio.nursingwrold.exam.AppUtils;
import in.selbevio.nursingwrold.paymentgateway.SampleAppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Vipin_SubcriptionActivity extends Activity {

    /**
     * Session helper read once in onCreate to fill the student identity fields used in every
     * request.
     */
    NursingWorld session;
    /**
     * Shared state across the payment steps: amount and FullRequest are set by a plan button,
     * RefNo by PaymentBefore, and ResponseType plus the response_* fields by onActivityResult
     * before PaymentAfter reads them.
     */
    String FullRequest, FullResponse, amount, StudentName, Email, Mobile, ID, RefNo, ResponseType,
            response_code, transaction_id, response_message, payment_channel, payment_mode, cardmasked, deviceId;
    LinearLayout  lin_block_free, lin_block_silver, lin_block_gold;
    /**
     * Loader dialog; displayLoader replaces it on each call, so dismiss and hide always act on the
     * most recently created one.
     */
    Dialog dialog;
    TextView free, Sliver, Gold;

    /**
     * Random six-digit number picked on each plan click, kept only until it is turned into a
     * string order ID.
     */
    int n;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while payment
        // details are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.vipin_activity_subcription);
        session = new NursingWorld(getApplicationContext());
        // When no user is logged in, ID, StudentName, Mobile and Email stay null and are passed on
        // as null to the server and the SDK.
        if (session.isLoggedIn()) {
            HashMap<String, String> user = session.getUserDetails();
            this.ID = user.get("ID");
            this.StudentName = user.get("StudentName");
            this.Mobile = user.get("Mobile");
            this.Email = user.get("Email");
        }
        // The device's ANDROID_ID is sent to the server as DeviceID with the PaymentBefore
        // request.
        deviceId = Settings.Secure.getString(
                this.getContentResolver(),
                Settings.Secure.ANDROID_ID);


        LinearLayout sub_back = findViewById(R.id.sub_back);
        sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        free = findViewById(R.id.free);
        Sliver = findViewById(R.id.Sliver);
        Gold = findViewById(R.id.Gold);

        lin_block_free = findViewById(R.id.lin_block_free);
        lin_block_silver = findViewById(R.id.lin_block_silver);
        lin_block_gold = findViewById(R.id.lin_block_gold);

        // The three tab handlers each highlight their own label, grey the other two, and make only
        // their matching block visible, so exactly one plan block shows after any tab tap.
        free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                free.setTextColor(getResources().getColor(R.color.bg_slider_screen1));
                Sliver.setTextColor(getResources().getColor(R.color.edittext));
                Gold.setTextColor(getResources().getColor(R.color.edittext));
                lin_block_free.setVisibility(View.VISIBLE);
                lin_block_silver.setVisibility(View.GONE);
                lin_block_gold.setVisibility(View.GONE);
            }
        });
        // Same pattern as the free tab, selecting the silver block.
        Sliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                free.setTextColor(getResources().getColor(R.color.edittext));
                Sliver.setTextColor(getResources().getColor(R.color.bg_slider_screen1));
                Gold.setTextColor(getResources().getColor(R.color.edittext));
                lin_block_free.setVisibility(View.GONE);
                lin_block_silver.setVisibility(View.VISIBLE);
                lin_block_gold.setVisibility(View.GONE);
            }
        });
        // Same pattern as the free tab, selecting the gold block.
        Gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                free.setTextColor(getResources().getColor(R.color.edittext));
                Sliver.setTextColor(getResources().getColor(R.color.edittext));
                Gold.setTextColor(getResources().getColor(R.color.bg_slider_screen1));
                lin_block_free.setVisibility(View.GONE);
                lin_block_silver.setVisibility(View.GONE);
                lin_block_gold.setVisibility(View.VISIBLE);
            }
        });


        Button plan2_sub = findViewById(R.id.plan2_sub);

        plan2_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The amount is kept as a string because PaymentParams.setAmount and the server
                // request both take it in that form.
                amount = "499";
                Random rand = new Random();
                // nextInt(900000) returns 0 to 899999, so adding 100000 yields 100000 to 999999;
                // for example 0 gives "100000" and 899999 gives "999999", always six digits.
                n = rand.nextInt(900000) + 100000;
                // PG_ORDER_ID is static and shared; this provisional value is later overwritten
                // with the server's RefNo in PaymentBefore.
                SampleAppConstants.PG_ORDER_ID = Integer.toString(n);

                // These params are only used to build the FullRequest text; the payment itself is
                // started with a fresh PaymentParams built after the server replies.
                PaymentParams pgPaymentParams = new PaymentParams();
                pgPaymentParams.setAPiKey("YOUR_PG_API_KEY");
                pgPaymentParams.setAmount(amount);
                pgPaymentParams.setEmail(Email);
                pgPaymentParams.setName(StudentName);
                pgPaymentParams.setPhone(Mobile);
                pgPaymentParams.setOrderId(SampleAppConstants.PG_ORDER_ID);
                pgPaymentParams.setCurrency("INR");
                pgPaymentParams.setDescription("test");
                pgPaymentParams.setCity("Bangalore");
                pgPaymentParams.setState("Karnataka");
                pgPaymentParams.setAddressLine1("abc");
                pgPaymentParams.setAddressLine2("abc");
                pgPaymentParams.setZipCode("123456");
                pgPaymentParams.setCountry("IND");
                pgPaymentParams.setReturnUrl("https://www.google.com/");
                pgPaymentParams.setMode("LIVE");
                pgPaymentParams.setUdf1("udf1");
                pgPaymentParams.setUdf2("udf2");
                pgPaymentParams.setUdf3("udf3");
                pgPaymentParams.setUdf4("udf4");
                pgPaymentParams.setUdf5("udf5");
                // Joins name and value with "|" in alternating order, for example
                // "apikey|<key>|amount|499|email|<email>|..." through "udf5|udf5", and this text
                // is sent to the server as FullRequest.
                FullRequest = "apikey" + "|" + pgPaymentParams.getAPiKey() + "|amount" + "|" + pgPaymentParams.getAmount()
                        + "|email" + "|" + pgPaymentParams.getEmail() + "|name" + "|" + pgPaymentParams.getName() + "|phone"
                        + "|" + pgPaymentParams.getPhone() + "|" + "order_id" + "|" + pgPaymentParams.getOrderId() + "|currency"
                        + "|" + pgPaymentParams.getCurrency() + "|description" + "|" + pgPaymentParams.getDescription() + "|city"
                        + "|" + pgPaymentParams.getCity() + "|state" + "|" + pgPaymentParams.getState() + "|" + "address_line_1"
                        + "|" + pgPaymentParams.getAddressLine1() + "|" + "address_line_2" + "|" + pgPaymentParams.getAddressLine2()
                        + "|" + "zip_code" + "|" + pgPaymentParams.getZipCode() + "|country" + "|" + pgPaymentParams.getCountry()
                        + "|" + "return_url" + "|" + pgPaymentParams.getReturnURL() + "|mode" + "|" + pgPaymentParams.getMode()
                        + "|" + "udf1" + "|" + pgPaymentParams.getUDF1() + "|" + "udf2" + "|" + pgPaymentParams.getUDF2() + "|"
                        + "udf3" + "|" + pgPaymentParams.getUDF3() + "|" + "udf4" + "|" + pgPaymentParams.getUDF4() + "|" + "udf5"
                        + "|" + pgPaymentParams.getUDF5();

                // The network check comes before displayLoader so a non-cancelable loader is never
                // left on screen when there is no connection.
                if (isNetworkConnected()) {
                    displayLoader();
                    PaymentBefore();
                } else {
                    AppUtils.alertDialog(Vipin_SubcriptionActivity.this, "No internet connection!");
                }
            }
        });


        Button plan3_sub = findViewById(R.id.plan3_sub);

        plan3_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as the 499 plan above; only the amount differs.
                amount = "999";
                Random rand = new Random();
                n = rand.nextInt(900000) + 100000;
                SampleAppConstants.PG_ORDER_ID = Integer.toString(n);

                PaymentParams pgPaymentParams = new PaymentParams();
                pgPaymentParams.setAPiKey("YOUR_PG_API_KEY");
                pgPaymentParams.setAmount(amount);
                pgPaymentParams.setEmail(Email);
                pgPaymentParams.setName(StudentName);
                pgPaymentParams.setPhone(Mobile);
                pgPaymentParams.setOrderId(SampleAppConstants.PG_ORDER_ID);
                pgPaymentParams.setCurrency("INR");
                pgPaymentParams.setDescription("test");
                pgPaymentParams.setCity("Bangalore");
                pgPaymentParams.setState("Karnataka");
                pgPaymentParams.setAddressLine1("abc");
                pgPaymentParams.setAddressLine2("abc");
                pgPaymentParams.setZipCode("123456");
                pgPaymentParams.setCountry("IND");
                pgPaymentParams.setReturnUrl("https://www.google.com/");
                pgPaymentParams.setMode("LIVE");
                pgPaymentParams.setUdf1("udf1");
                pgPaymentParams.setUdf2("udf2");
                pgPaymentParams.setUdf3("udf3");
                pgPaymentParams.setUdf4("udf4");
                pgPaymentParams.setUdf5("udf5");
                FullRequest = "apikey" + "|" + pgPaymentParams.getAPiKey() + "|amount" + "|" + pgPaymentParams.getAmount()
                        + "|email" + "|" + pgPaymentParams.getEmail() + "|name" + "|" + pgPaymentParams.getName() + "|phone"
                        + "|" + pgPaymentParams.getPhone() + "|" + "order_id" + "|" + pgPaymentParams.getOrderId() + "|currency"
                        + "|" + pgPaymentParams.getCurrency() + "|description" + "|" + pgPaymentParams.getDescription() + "|city"
                        + "|" + pgPaymentParams.getCity() + "|state" + "|" + pgPaymentParams.getState() + "|" + "address_line_1"
                        + "|" + pgPaymentParams.getAddressLine1() + "|" + "address_line_2" + "|" + pgPaymentParams.getAddressLine2()
                        + "|" + "zip_code" + "|" + pgPaymentParams.getZipCode() + "|country" + "|" + pgPaymentParams.getCountry()
                        + "|" + "return_url" + "|" + pgPaymentParams.getReturnURL() + "|mode" + "|" + pgPaymentParams.getMode()
                        + "|" + "udf1" + "|" + pgPaymentParams.getUDF1() + "|" + "udf2" + "|" + pgPaymentParams.getUDF2() + "|"
                        + "udf3" + "|" + pgPaymentParams.getUDF3() + "|" + "udf4" + "|" + pgPaymentParams.getUDF4() + "|" + "udf5"
                        + "|" + pgPaymentParams.getUDF5();

                if (isNetworkConnected()) {
                    displayLoader();
                    PaymentBefore();
                } else {
                    AppUtils.alertDialog(Vipin_SubcriptionActivity.this, "No internet connection!");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Treats any non-null active network info as online, without testing whether the server can
     * actually be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * The loader cannot be cancelled by back or by touching outside it, so the user waits until a
     * response or error handler closes it.
     */
    private void displayLoader() {
        dialog = new Dialog(Vipin_SubcriptionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Registers a payment attempt with the server on a background thread, then on the main thread
     * starts the gateway payment using the returned reference number.
     */
    private void PaymentBefore() {
        try {
            // A second connectivity check guards direct calls; if it fails nothing runs, and the
            // loader already shown by the caller stays up.
            if (isNetworkConnected()) {
                // executeOnExecutor with THREAD_POOL_EXECUTOR runs this task in parallel with
                // other AsyncTasks rather than queuing it behind them on the serial executor.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected void onPreExecute() {
                        // displayLoader has already shown this dialog, so showing it again leaves
                        // it visible without changing anything.
                        dialog.show();
                    }

                    @Override
                    protected String doInBackground(Void... voids) {
                        // If the web call throws, the empty string is returned and parsing it in
                        // onPostExecute raises a JSONException, which goes to the exception
                        // dialog.
                        String result = "";
                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                            nameValuePairs.add(new BasicNameValuePair("Student", ID));
                            nameValuePairs.add(new BasicNameValuePair("Amount", amount));
                            nameValuePairs.add(new BasicNameValuePair("FullRequest", FullRequest));
                            nameValuePairs.add(new BasicNameValuePair("DeviceID", deviceId));

                            // Posts Student, Amount, FullRequest and DeviceID as form pairs to the
                            // "PaymentBefore" service method and returns the raw response text.
                            result = AppUtils.callWebServiceWithMultiParam(Vipin_SubcriptionActivity.this, nameValuePairs, "PaymentBefore", "TAG");
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showExceptionDialog(Vipin_SubcriptionActivity.this);
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        try {
                            // Dismissing before parsing ensures the loader is gone whether the
                            // reply leads to the gateway, an alert, or the exception dialog.
                            dialog.dismiss();
                            JSONObject jsonmain = new JSONObject(result);
                            // Status is compared ignoring case, so "True", "true" and "TRUE" all
                            // count as success here.
                            if (jsonmain.getString("Status").equalsIgnoreCase("True")) {
                                // Only the first element of the Data array is read; an empty array
                                // throws and ends in the exception dialog.
                                JSONObject jsondata = jsonmain.getJSONArray("Data").getJSONObject(0);

                                RefNo = jsondata.getString("RefNo");
                                Log.e("RefNo", RefNo);
                                // Replaces the random six-digit order ID with the server's
                                // reference so the gateway order and the server record share one
                                // ID.
                                SampleAppConstants.PG_ORDER_ID = RefNo;

                                // Built with the same values as the FullRequest params except that
                                // the order ID is now RefNo.
                                PaymentParams pgPaymentParams = new PaymentParams();
                                pgPaymentParams.setAPiKey("YOUR_PG_API_KEY");
                                pgPaymentParams.setAmount(amount);
                                pgPaymentParams.setEmail(Email);
                                pgPaymentParams.setName(StudentName);
                                pgPaymentParams.setPhone(Mobile);
                                pgPaymentParams.setOrderId(RefNo);
                                pgPaymentParams.setCurrency("INR");
                                pgPaymentParams.setDescription("test");
                                pgPaymentParams.setCity("Bangalore");
                                pgPaymentParams.setState("Karnataka");
                                pgPaymentParams.setAddressLine1("abc");
                                pgPaymentParams.setAddressLine2("abc");
                                pgPaymentParams.setZipCode("123456");
                                pgPaymentParams.setCountry("IND");
                                pgPaymentParams.setReturnUrl("https://www.google.com/");
                                pgPaymentParams.setMode("LIVE");
                                pgPaymentParams.setUdf1("udf1");
                                pgPaymentParams.setUdf2("udf2");
                                pgPaymentParams.setUdf3("udf3");
                                pgPaymentParams.setUdf4("udf4");
                                pgPaymentParams.setUdf5("udf5");

                                // Hands the parameters to the SDK, which takes over the screen;
                                // results carrying PGConstants.REQUEST_CODE are processed in
                                // onActivityResult.
                                PaymentGatewayPaymentInitializer paymentGatewayPaymentInitalizer = new PaymentGatewayPaymentInitializer(pgPaymentParams, Vipin_SubcriptionActivity.this);
                                paymentGatewayPaymentInitalizer.initiatePaymentProcess();

                            } else {
                                AppUtils.alertDialog(Vipin_SubcriptionActivity.this, jsonmain.getString("Message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showExceptionDialog(Vipin_SubcriptionActivity.this);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showExceptionDialog(Vipin_SubcriptionActivity.this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * super.onActivityResult is not called, and results with any other request code are ignored.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PGConstants.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The SDK returns its outcome as a JSON string in the PAYMENT_RESPONSE extra.
                    String paymentResponse = data.getStringExtra(PGConstants.PAYMENT_RESPONSE);
                    System.out.println("paymentResponse: " + paymentResponse);
                    // The literal text "null" marks a failed transaction; ResponseType becomes "f"
                    // and PaymentAfter is not called, so the server is not told about this
                    // attempt.
                    if (paymentResponse.equals("null")) {
                        System.out.println("Transaction Error!");
                        ResponseType = "f";
                        Toasty.error(Vipin_SubcriptionActivity.this, "Transaction Error!", Toast.LENGTH_SHORT, true).show();

                    } else {
                        JSONObject paymentResponseObject = new JSONObject(paymentResponse);

                        // Spaces become underscores in the values placed into the PaymentAfter
                        // URL, for example a message "Transaction successful" is sent as
                        // "Transaction_successful".
                        FullResponse = paymentResponseObject.toString().replace(" ", "_");
                        response_code = paymentResponseObject.getString("response_code");
                        // matches needs the whole string to equal "0", so "0" gives "S" while "00"
                        // or "1000" give "F".
                        if (response_code.matches("0")) {
                            ResponseType = "S";
                        } else {
                            ResponseType = "F";
                        }
                        response_message = paymentResponseObject.getString("response_message").replace(" ", "_");
                        payment_channel = paymentResponseObject.getString("payment_channel").replace(" ", "_");
                        payment_mode = paymentResponseObject.getString("payment_mode");
                        transaction_id = paymentResponseObject.getString("transaction_id");
                        // Any of these getString calls throws JSONException if its key is absent,
                        // which skips PaymentAfter and only prints the stack trace.
                        cardmasked = paymentResponseObject.getString("cardmasked");
                        // Only a parsed gateway response reaches the server report; a missing
                        // connection leaves the result unreported.
                        if (isNetworkConnected()) {
                            displayLoader();
                            PaymentAfter();
                        } else {
                            AppUtils.alertDialog(Vipin_SubcriptionActivity.this, "No internet connection!");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A cancelled payment only sets ResponseType and shows a toast; no server call
            // follows.
            if (resultCode == Activity.RESULT_CANCELED) {
                ResponseType = "F";
                Toasty.error(Vipin_SubcriptionActivity.this, "Payment Cancel", Toast.LENGTH_SHORT, true).show();
            }
        }
    }

    /**
     * Reports the gateway outcome to the server with a GET request whose query string carries the
     * student ID, RefNo, ResponseType and the parsed response fields.
     */
    private void PaymentAfter() {
        String url = NursingWorld.api + "PaymentAfter?Student=" + ID + "&ResponseType=" + ResponseType + "&RefNo=" + RefNo +
                "&FullResponse=" + FullResponse + "&response_code=" + response_code + "&response_message=" + response_message +
                "&payment_channel=" + payment_channel + "&payment_mode=" + payment_mode + "&cardmasked=" + cardmasked +
                "&transaction_id=" + transaction_id;
        // Escapes the remaining spaces, such as any in payment_mode, transaction_id or cardmasked,
        // which were not turned into underscores earlier.
        url = url.replace(" ", "%20");
        Log.e("beforeurl", url);
        StringRequest stringRequest = new
                StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String
                                                   response) {
                        // The loader is dismissed first so every following branch shows its
                        // message without it.
                        dialog.dismiss();
                        try {
                            JSONObject jsonmain = new JSONObject(response);
                            String status = jsonmain.getString("Status");
                            Log.e("status", status);
                            // Unlike PaymentBefore, this check is case-sensitive and needs exactly
                            // "True".
                            if (status.matches("True")) {
                                // A recorded failure reopens this subscription screen with
                                // NEW_TASK and CLEAR_TASK, which removes the whole back stack so
                                // the user starts the plan choice afresh.
                                if (ResponseType.matches("F")) {
                                    Toasty.error(Vipin_SubcriptionActivity.this, response_message, Toast.LENGTH_SHORT, true).show();
                                    Intent i = new Intent(Vipin_SubcriptionActivity.this, Vipin_SubcriptionActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                } else {
                                    // The Message value is read but not used; the toast shows the
                                    // gateway's response_message instead.
                                    jsonmain.getString("Message");
                                    Toasty.success(Vipin_SubcriptionActivity.this, response_message, Toast.LENGTH_SHORT, true).show();

                                    // A recorded success sends the user to HomeActivity with the
                                    // back stack cleared, so back does not return to the payment
                                    // screen.
                                    Intent i = new Intent(Vipin_SubcriptionActivity.this, HomeActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);

                                }

                            } else {
                                String message = jsonmain.getString("Message");
                                // The snackbar is anchored to the lay_home view looked up in this
                                // activity's layout and is restyled with white text on a dark grey
                                // background.
                                Snackbar snackbar = Snackbar.make(findViewById(R.id.lay_home), message, Snackbar.LENGTH_LONG);

                                View view1 = snackbar.getView();
                                TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                                tv.setTextColor(Color.WHITE);

                                view1.setBackgroundColor(Color.parseColor("#353535"));
                                snackbar.show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON, or lacks Status or Message, ends
                            // here with a warning toast.
                            Toasty.warning(Vipin_SubcriptionActivity.this, "Sorry we coudldn't find that page try again or go to home", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the loader is hidden and no message is shown.
                dialog.hide();
            }
        });

        // A new request queue is created on each call rather than shared across calls.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }

}
