package listeners;

import com.android.volley.toolbox.StringRequest;
import com.talbebex.qrbarcodescanner.activity.SplashActivity;

/**
 * The splash screen's one-time registration request.
 */
public class StoreGcmRequest extends StringRequest {

    public final SplashActivity activity;

    public StoreGcmRequest(SplashActivity activity, int method, String url, StoreGcmResponseListener listener, StoreGcmErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
