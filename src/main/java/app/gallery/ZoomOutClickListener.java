/*
 * Steps the camera zoom down by one when the zoom-out control is clicked. The owner's seek bar
 * moves first, and its new value is then written into the camera parameters. Clicks are ignored
 * while zoomLocked is set.
 */
package app.gallery;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;

public class ZoomOutClickListener implements View.OnClickListener {
    public final ScanFragment owner;

    public ZoomOutClickListener(ScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Ignored while the countdown timer holds the zoomLocked flag.
        if (!owner.zoomLocked) {
            // The bar moves first, then the camera gets the new progress.
            owner.zoomSeekBar.setProgress(owner.zoomSeekBar.getProgress() - 1);

            try {
                if (owner.cameraPreview.getCamera().getParameters() != null) {
                    if (owner.cameraPreview.getCamera() != null) {
                        if (owner.cameraPreview != null) {
                            // SeekBar clamps at its minimum, so from progress 3 the bar goes to 2
                            // and zoom 2 is applied, since 2 - 1 = 1 is below any maximum above 1.
                            if (owner.zoomSeekBar.getProgress() - 1 < owner.cameraPreview.getCamera().getParameters().getMaxZoom()) {
                                Camera.Parameters params = owner.cameraPreview.getCamera().getParameters();
                                params.setZoom(owner.zoomSeekBar.getProgress());
                                owner.cameraPreview.getCamera().setParameters(params);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a missing camera, is only logged, and the bar has already
                // moved by then.
                Log.d("NullP", e.getMessage());
            }
        }
    }
}
