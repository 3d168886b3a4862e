package app.scanner.listeners;

import android.hardware.Camera;
import android.os.CountDownTimer;
import android.util.Log;

import com.talbebex.qrbarcodescanner.R;
import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

import util.AppUtils;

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
        // Clearing stopped lets the next countdown swap again, and clearing pendingFlag re-enables
        // zoom.
        activity.isContinuousScanEnabled = false;
        activity.stopped = false;
        activity.pendingFlag = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick so the zoom listeners stay blocked for the whole countdown.
        activity.isContinuousScanEnabled = true;
        activity.pendingFlag = true;
        // Switch to the other camera only once per countdown
        if (!activity.stopped) {
            activity.stopped = true;
            try {
                // The current camera is released first so the other id can be opened.
                activity.cPreview.stopCamera();
                // Any id other than 1 switches to 1, so ids alternate between 0 and 1.
                if (activity.cameraId == 1) {
                    activity.cameraId = 0;
                    activity.flash.setBackgroundResource(R.drawable.ic_flash_off_icon);
                } else {
                    activity.cameraId = 1;
                    activity.flash.setBackgroundResource(R.drawable.ic_flash_off_icon);
                }
                activity.cPreview.startCamera(activity.cameraId);

                // The new camera starts at zoom 0, and the seek bar is reset to match.
                activity.seekBar.setProgress(0);
                Camera.Parameters params = activity.cPreview.getCamera().getParameters();
                params.setZoom(0);
                activity.cPreview.getCamera().setParameters(params);
            } catch (Exception e) {
                Log.d("forntbackissue", AppUtils.startLog("value").append(e.getMessage()).toString());

            }
        }
    }
}
