/*
 * Opens AppInfo.POLICY_URL in a WebView with JavaScript and script-opened windows enabled, leaving
 * link handling to WebLinkClient, which is given this activity.
 */
package com.talbebex.qrbarcodescanner.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talbebex.qrbarcodescanner.R;

import androidx.appcompat.app.AppCompatActivity;

import app.info.AppInfo;

import app.scanner.listeners.WebLinkClient;

public class WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onBackPressed() {
        // Back here is the default back, which closes the screen; it does not step back
        // through the WebView history.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView=findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The client is set before loadUrl so the first page load already goes through it.
        webView.setWebViewClient(new WebLinkClient(this));
        webView.loadUrl(AppInfo.POLICY_URL);


    }
}
