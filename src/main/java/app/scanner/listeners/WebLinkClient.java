package app.scanner.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talbebex.qrbarcodescanner.activity.WebActivity;

public class WebLinkClient extends WebViewClient {
    public final WebActivity webActivity;
    public WebLinkClient(WebActivity webActivity){
    this.webActivity = webActivity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A load error is only shown as a short toast with the WebView's description.
        Toast.makeText(webActivity, description, Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The match is case-sensitive. http and https stay inside the WebView; any other scheme
        // goes to ACTION_VIEW; where no app handles it, the page stays as it is.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            webActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }
}
