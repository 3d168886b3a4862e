/*
 * Click handler that forwards a view click to the scan history result activity's onBackPressed, so
 * the view acts like system back.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

public class ScanHistoryBackClickListener implements View.OnClickListener {

    public final ScanHistoryResultActivity activity;
    public ScanHistoryBackClickListener(ScanHistoryResultActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
