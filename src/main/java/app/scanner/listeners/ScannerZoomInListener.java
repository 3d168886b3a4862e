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
        // Ignored while zoomLocked is set, which ScannerCameraSwitchTimer holds true for the whole
        // camera swap countdown.
        if (!activity.zoomLocked) {
            activity.zoomSeekBar.setProgress(activity.zoomSeekBar.getProgress() + 1);
            try {
                if (activity.cameraPreview.getCamera().getParameters() != null && activity.cameraPreview.getCamera() != null && activity.cameraPreview != null) {
                    // Zoom is applied as the new progress, only while progress plus one stays below
                    // getMaxZoom. For example, progress 4 requests zoom 4 when the maximum is
                    // above 5.
                    if (activity.zoomSeekBar.getProgress() + 1 < activity.cameraPreview.getCamera().getParameters().getMaxZoom()) {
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
