/*
 * Click listener that forwards each click to the create-result activity's shareQr. The view
 * argument is ignored, so one instance can serve any button.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

/**
 * Share button on the create result screen; it delegates to shareQr and keeps no state.
 */
public class CreateResultShareListener implements View.OnClickListener {

    public final CreateResultActivity activity;

    public CreateResultShareListener(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareQr();
    }
}
