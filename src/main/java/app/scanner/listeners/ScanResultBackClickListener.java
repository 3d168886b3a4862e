/*
 * Click handler that routes a view click to the scan result activity's onBackPressed, giving that
 * view the effect of system back.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

public class ScanResultBackClickListener implements View.OnClickListener {
    public final ScanResultActivity activity;
    public ScanResultBackClickListener(ScanResultActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
