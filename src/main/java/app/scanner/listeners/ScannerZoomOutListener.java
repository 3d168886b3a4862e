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
        // Ignored while zoomLocked is set, which ScannerCameraSwitchTimer holds true for the whole
        // camera swap countdown.
        if (!activity.zoomLocked) {
            activity.zoomSeekBar.setProgress(activity.zoomSeekBar.getProgress() - 1);
            try {
                if (activity.cameraPreview.getCamera().getParameters() != null && activity.cameraPreview.getCamera() != null && activity.cameraPreview != null) {
                    // Zoom is applied as the new progress. For example, after stepping down to
                    // progress 4, zoom 4 is requested.
                    if (activity.zoomSeekBar.getProgress() - 1 < activity.cameraPreview.getCamera().getParameters().getMaxZoom()) {
                        Camera.Parameters params = activity.cameraPreview.getCamera().getParameters();
                        params.setZoom(activity.zoomSeekBar.getProgress());
                        activity.cameraPreview.getCamera().setParameters(params);
                    }
                }
            } catch (Exception e) {
                Log.d("NullP", e.getMessage());
            }
        }
    }
}
