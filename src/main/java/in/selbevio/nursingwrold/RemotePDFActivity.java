package in.selbevio.nursingwrold;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * Shows the remote PDF whose address is in the PDFURL extra.
 */
public class RemotePDFActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("PDFURL"));
    }
}
