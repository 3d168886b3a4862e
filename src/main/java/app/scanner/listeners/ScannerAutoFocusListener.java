package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

/**
 * Toggles scanner autofocus on click; all state lives in ScannerActivity.
 */
public class ScannerAutoFocusListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerAutoFocusListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleAutoFocus();
    }
}
