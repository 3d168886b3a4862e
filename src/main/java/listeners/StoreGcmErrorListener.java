package listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talbebex.qrbarcodescanner.activity.SplashActivity;

/**
 * Logs a failed registration request.
 */
public class StoreGcmErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public StoreGcmErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("storeGCM", "error " + error);
    }
}
