package app.scanner.listeners;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

/**
 * Steps the zoom up by one seek bar notch.
 */
public class ScannerZoomInListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerZoomInListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored while pendingFlag is set, which ScannerCameraSwitchTimer holds true for the whole
        // camera swap countdown.
        if (!activity.pendingFlag) {
            activity.seekBar.setProgress(activity.seekBar.getProgress() + 1);
            try {
                if (activity.cPreview.getCamera().getParameters() != null && activity.cPreview.getCamera() != null && activity.cPreview != null) {
                    // Zoom is applied as the new progress, only while progress plus one stays below
                    // getMaxZoom. For example, progress 4 requests zoom 4 when the maximum is
                    // above 5.
                    if (activity.seekBar.getProgress() + 1 < activity.cPreview.getCamera().getParameters().getMaxZoom()) {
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
