package app.scanner.listeners;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

/**
 * Steps the zoom down by one seek bar notch.
 */
public class ScannerZoomOutListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerZoomOutListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored while pendingFlag is set, which ScannerCameraSwitchTimer holds true for the whole
        // camera swap countdown.
        if (!activity.pendingFlag) {
            activity.seekBar.setProgress(activity.seekBar.getProgress() - 1);
            try {
                if (activity.cPreview.getCamera().getParameters() != null && activity.cPreview.getCamera() != null && activity.cPreview != null) {
                    // Zoom is applied as the new progress. For example, after stepping down to
                    // progress 4, zoom 4 is requested.
                    if (activity.seekBar.getProgress() - 1 < activity.cPreview.getCamera().getParameters().getMaxZoom()) {
                        Camera.Parameters params = activity.cPreview.getCamera().getParameters();
                        params.setZoom(activity.seekBar.getProgress());
                        activity.cPreview.getCamera().setParameters(params);
                    }
                }
            } catch (Exception e) {
                Log.d("NullP", e.getMessage());
            }
        }
    }
}
