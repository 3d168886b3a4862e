package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

/**
 * Toggles the scanner flash on click; all state lives in ScannerActivity.
 */
public class ScannerFlashListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerFlashListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFlash();
    }
}
