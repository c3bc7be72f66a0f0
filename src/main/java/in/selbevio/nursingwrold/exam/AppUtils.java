/*
 * Static helpers with no shared state: a connectivity check used before network calls, a blocking
 * form POST to NursingWorld.api, and a custom dialog that the one-button alert is built on.
 * showExceptionDialog posts that alert to the main looper, so code running the POST on a
 * background thread can report a failure without touching views off the UI thread.
 */
package in.selbevio.nursingwrold.exam;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import in.selbevio.nursingwrold.NursingWorld;
import in.selbevio.nursingwrold.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Network check, web-service calls and the app's dialogs.
 */
public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no network at all, which is why the null
        // check comes before isConnected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * POSTs the pairs, form-encoded, to the web-service method and returns the reply's body. A
     * pair whose value is null is sent as its name alone. Call it off the main thread.
     */
    public static String callWebServiceWithMultiParam(Context context, List<NameValuePair> params, String method, String tag) throws Exception {
        // Pairs (ExamID, "1") and (Answer, "a b") give "ExamID=1&Answer=a+b", because URLEncoder
        // writes a space as '+'. A pair (flag, null) adds just "flag". An empty list sends an
        // empty body.
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : params) {
            // The '&' goes only between pairs, never before the first one.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            if (pair.getValue() != null) {
                form.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        }
        // method is appended to the API base as given, without encoding.
        HttpURLConnection connection = (HttpURLConnection) new URL(NursingWorld.api + method).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Required before getOutputStream, or the body cannot be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Codes below 400 are read from the normal stream and 400 or above from the error
            // stream. An error body is therefore returned like a success, and the caller cannot
            // tell the two apart from the return value.
            InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The whole reply is logged under the caller's tag before it is returned.
            Log.d(tag, method + ": " + body);
            return body.toString("UTF-8");
        } finally {
            // Runs even when writing or reading throws; the exception still reaches the caller.
            connection.disconnect();
        }
    }

    /**
     * Forwards its arguments unchanged, so it behaves exactly like callWebServiceWithMultiParam.
     */
    public static String callWebServiceWithMultiParam1(Context context, List<NameValuePair> params, String method, String tag) throws Exception {
        return callWebServiceWithMultiParam(context, params, method, tag);
    }

    /**
     * A dialog with a title and two buttons, txt_submit and txt_cancel; with onlySubmit the
     * cancel button is hidden. The caller fills it in and shows it.
     */
    public static Dialog createDialog(Context context, boolean onlySubmit) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        // With cancel hidden, txt_submit is the only button, which alertDialog relies on.
        if (onlySubmit) {
            dialog.findViewById(R.id.txt_cancel).setVisibility(View.GONE);
        }
        return dialog;
    }

    public static void alertDialog(Context context, String message) {
        // onlySubmit is true, so the user sees the message with a single button that closes it.
        final Dialog dialog = createDialog(context, true);
        ((TextView) dialog.findViewById(R.id.txt_DialogTitle)).setText(message);
        dialog.findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Tells the user that something went wrong; callable from a background thread.
     */
    public static void showExceptionDialog(final Context context) {
        // The Handler on the main looper moves dialog creation to the UI thread, whichever thread
        // called this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                alertDialog(context, "Something went wrong, please try again.");
            }
        });
    }
}
