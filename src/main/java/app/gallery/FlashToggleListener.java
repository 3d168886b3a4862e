/*
 * Toggles the scan fragment's flash state on each click, swaps the button's background to match,
 * and then passes the new state to the camera only when the preview has a camera.
 */
package app.gallery;

import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.R;

public class FlashToggleListener implements View.OnClickListener {
    public final ScanFragment owner;

    public FlashToggleListener(ScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.isFlashOn = !owner.isFlashOn;
        if (owner.isFlashOn) {
            try {
                owner.flashButton.setBackgroundResource(R.drawable.ic_flash_on_small_board);
            } catch (Exception e) {
                Log.d("Exception", "message" + e);
                return;
            }
        } else {
            owner.flashButton.setBackgroundResource(R.drawable.ic_flash_off_small_board);
        }

        if (owner.cameraPreview.getCamera() != null) {
            owner.cameraPreview.setFlash(owner.isFlashOn);
        }
    }
}
