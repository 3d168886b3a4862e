/*
 * Performs the front/back camera swap for ScanFragment from inside a CountDownTimer, writing flags
 * on the fragment. cameraSwitchRunning and zoomLocked hold off new switches and zoom changes, and
 * cameraSwitched limits the swap to one per run. The swap stops the preview, flips cameraId,
 * restarts the camera and zeroes both the seek bar and the camera's zoom parameter. onFinish
 * clears all three flags so the next tap can start a fresh run.
 */
package app.gallery;

import android.hardware.Camera;
import android.os.CountDownTimer;
import android.util.Log;

import com.talbebex.qrbarcodescanner.R;

/**
 * Countdown that switches between cameras once per run and blocks zoom and new countdowns until it
 * finishes.
 */
public class CameraSwitchTimer extends CountDownTimer {
    public final ScanFragment owner;

    public CameraSwitchTimer(final ScanFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // With the 2000 and 1000 ms values from CameraSwitchClickListener, this runs about two
        // seconds after start and ends the lockout.
        owner.cameraSwitchRunning = false;
        owner.cameraSwitched = false;
        owner.zoomLocked = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Both flags stay set until onFinish clears them.
        owner.cameraSwitchRunning = true;
        owner.zoomLocked = true;
        // cameraSwitched makes the switch happen on the first tick only.
        if (!owner.cameraSwitched) {
            owner.cameraSwitched = true;

            try {
                // Switch between the front and back camera and reset the zoom
                owner.cameraPreview.stopCamera();
                // cameraId alternates between 1 and 0.
                if (owner.cameraId == 1) {
                    owner.cameraId = 0;
                } else {
                    owner.cameraId = 1;
                }
                owner.cameraSwitchButton.setBackgroundResource(R.drawable.ic_flash_off_small_board);

                owner.cameraPreview.startCamera(owner.cameraId);
                // The new camera starts at zoom 0 to match the reset bar.
                owner.zoomSeekBar.setProgress(0);
                // The parameters are read after startCamera, so they belong to the newly opened
                // camera.
                Camera.Parameters params = owner.cameraPreview.getCamera().getParameters();
                params.setZoom(0);
                owner.cameraPreview.getCamera().setParameters(params);
            } catch (Exception e) {
                // A failure during the swap is only logged and not retried, because cameraSwitched
                // is already true; onFinish still clears the flags.
                Log.d("forntbackissue", "value" + e.getMessage());
            }
        }
    }
}
