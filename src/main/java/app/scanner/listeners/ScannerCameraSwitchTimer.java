package app.scanner.listeners;

import android.hardware.Camera;
import android.os.CountDownTimer;
import android.util.Log;

import com.talbebex.qrbarcodescanner.R;
import com.talbebex.qrbarcodescanner.activity.ScannerActivity;


/**
 * Countdown that swaps between camera 0 and camera 1 and blocks the zoom controls until it ends.
 */
public class ScannerCameraSwitchTimer extends CountDownTimer {

    public final ScannerActivity activity;

    public ScannerCameraSwitchTimer(ScannerActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Clearing cameraSwitched lets the next countdown swap again, and clearing zoomLocked re-enables
        // zoom.
        activity.cameraSwitchRunning = false;
        activity.cameraSwitched = false;
        activity.zoomLocked = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick so the zoom listeners stay blocked for the whole countdown.
        activity.cameraSwitchRunning = true;
        activity.zoomLocked = true;
        // Switch to the other camera only once per countdown
        if (!activity.cameraSwitched) {
            activity.cameraSwitched = true;
            try {
                // The current camera is released first so the other id can be opened.
                activity.cameraPreview.stopCamera();
                // Any id other than 1 switches to 1, so ids alternate between 0 and 1.
                if (activity.cameraId == 1) {
                    activity.cameraId = 0;
                    activity.flashButton.setBackgroundResource(R.drawable.ic_flash_off_icon);
                } else {
                    activity.cameraId = 1;
                    activity.flashButton.setBackgroundResource(R.drawable.ic_flash_off_icon);
                }
                activity.cameraPreview.startCamera(activity.cameraId);

                // The new camera starts at zoom 0, and the seek bar is reset to match.
                activity.zoomSeekBar.setProgress(0);
                Camera.Parameters params = activity.cameraPreview.getCamera().getParameters();
                params.setZoom(0);
                activity.cameraPreview.getCamera().setParameters(params);
            } catch (Exception e) {
                Log.d("forntbackissue", "value" + e.getMessage());

            }
        }
    }
}
