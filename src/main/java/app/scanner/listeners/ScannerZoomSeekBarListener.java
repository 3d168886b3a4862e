/*
 * Applies the zoom seek bar's progress to the preview camera on every change. It fires both when
 * the user drags the bar and when code such as the zoom buttons calls setProgress, because
 * fromUser is not checked. Each accepted change tints the bar with the accent color and, when the
 * camera supports zoom, sets the zoom to the progress value. Any exception along the way is caught
 * and logged.
 */
package app.scanner.listeners;

import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.util.Log;
import android.widget.SeekBar;

import com.talbebex.qrbarcodescanner.R;
import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

public class ScannerZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ScannerActivity activity;

    public ScannerZoomSeekBarListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Skipped while zoomLocked is set, which ScannerCameraSwitchTimer keeps true while the
            // camera is being swapped.
            if (!activity.zoomLocked) {
                if (activity.cameraPreview.getCamera() != null) {
                    // The tint is applied on every unlocked change with a camera present, even
                    // when zoom is unsupported or the progress is out of range.
                    seekBar.getProgressDrawable().setColorFilter(activity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    if (activity.cameraPreview != null) {
                        if (activity.cameraPreview.getCamera().getParameters().isZoomSupported()) {
                            // Progress above getMaxZoom is ignored. For example, with a
                            // maximum of 20, a progress of 25 leaves the zoom unchanged.
                            if (progress <= activity.cameraPreview.getCamera().getParameters().getMaxZoom()) {
                                // The parameters are fetched, changed and written back with
                                // setParameters so that the camera applies the new zoom.
                                Camera.Parameters params = activity.cameraPreview.getCamera().getParameters();
                                params.setZoom(progress);
                                activity.cameraPreview.getCamera().setParameters(params);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failed lookup or a rejected setParameters only logs, and the bar keeps its new
            // progress even though the zoom did not change.
            Log.d("NullP", e.getMessage());
        }
    }

    /**
     * Touch start and stop need no handling, because each progress step already updates the zoom
     * in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
