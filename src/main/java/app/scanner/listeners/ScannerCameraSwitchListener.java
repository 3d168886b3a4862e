/*
 * Click handler for the camera switch control that only calls ScannerActivity.startTimer; the
 * switch itself is carried out by that timer.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

public class ScannerCameraSwitchListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerCameraSwitchListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startTimer();
    }
}
