package app.gallery;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;


/**
 * Steps zoom up by one from the zoom bar.
 */
public class ZoomInClickListener implements View.OnClickListener {
    public final ScanFragment owner;

    public ZoomInClickListener(ScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Ignored while the countdown timer holds the zoomLocked flag during a camera switch.
        if (!owner.zoomLocked) {
            // The bar moves before any camera check, so it advances even if the zoom is not
            // applied.
            owner.zoomSeekBar.setProgress(owner.zoomSeekBar.getProgress() + 1);

            try {
                if (owner.cameraPreview.getCamera().getParameters() != null) {
                    if (owner.cameraPreview.getCamera() != null) {
                        if (owner.cameraPreview != null) {
                            // Zoom is set to the new progress, the bar's value, only while progress plus one
                            // stays below the maximum.
                            if (owner.zoomSeekBar.getProgress() + 1 < owner.cameraPreview.getCamera().getParameters().getMaxZoom()) {
                                Camera.Parameters params = owner.cameraPreview.getCamera().getParameters();
                                params.setZoom(owner.zoomSeekBar.getProgress());
                                owner.cameraPreview.getCamera().setParameters(params);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("NullP", "" + e.getMessage());
            }
        }
    }
}
