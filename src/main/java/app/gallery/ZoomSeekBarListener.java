/*
 * Applies seek bar progress directly as the camera zoom level. Each progress change, whether from
 * the user or not, tints the bar and writes the value into the camera parameters when the camera
 * supports zoom. Starting and stopping tracking do nothing.
 */
package app.gallery;

import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.util.Log;
import android.widget.SeekBar;

import com.talbebex.qrbarcodescanner.R;

public class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ScanFragment owner;

    public ZoomSeekBarListener(ScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Skipped while the countdown timer holds the zoomLocked flag for a camera switch.
            if (!owner.zoomLocked && owner.cameraPreview.getCamera() != null) {
                // The tint is reapplied on every change that passes the lock and camera check.
                seekBar.getProgressDrawable().setColorFilter(owner.getResources().getColor(R.color.lightblu), PorterDuff.Mode.SRC_IN);
                if (owner.cameraPreview != null) {
                    if (owner.cameraPreview.getCamera().getParameters().isZoomSupported()) {
                        // Only values up to the maximum zoom are applied. Any failure is
                        // logged and otherwise ignored.
                        if (progress <= owner.cameraPreview.getCamera().getParameters().getMaxZoom()) {
                            // Parameters are fetched fresh, changed and set back. For example,
                            // with a maximum of 30, progress 5 sets zoom 5, while progress 31 is
                            // dropped.
                            Camera.Parameters params = owner.cameraPreview.getCamera().getParameters();
                            params.setZoom(progress);
                            owner.cameraPreview.getCamera().setParameters(params);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("NullP", e.getMessage());
        }
    }
}
