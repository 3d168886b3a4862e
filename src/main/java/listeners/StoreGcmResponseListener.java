package listeners;

import android.util.Log;

import com.android.volley.Response;
import com.talbebex.qrbarcodescanner.activity.SplashActivity;

/**
 * Logs the answer to the registration request.
 */
public class StoreGcmResponseListener implements Response.Listener<String> {

    public final SplashActivity activity;

    public StoreGcmResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("storeGCM", "response " + response);
    }
}
