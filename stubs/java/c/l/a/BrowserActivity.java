package c.l.a;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.List;

import c.l.a.c.c_2;

/**
 * In-app browser stand-in: a WebView on the given URL, titled by the builder; a download the
 * page starts goes to the builder's listeners.
 */
public class BrowserActivity extends AppCompatActivity {
    static final String TITLE = "title";
    static final String KEY = "listeners";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<c_2> listeners;
        synchronized (a_2.LISTENERS) {
            listeners = a_2.LISTENERS.getOrDefault(getIntent().getIntExtra(KEY, 0), Collections.emptyList());
        }
        setTitle(getIntent().getStringExtra(TITLE));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            for (c_2 listener : listeners) {
                listener.a(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getDataString());
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            synchronized (a_2.LISTENERS) {
                a_2.LISTENERS.remove(getIntent().getIntExtra(KEY, 0));
            }
        }
        super.onDestroy();
    }
}
