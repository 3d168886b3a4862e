/*
 * Click handler that requests permissions and then opens the system image picker. The chosen image
 * comes back to ScannerActivity's onActivityResult under request code 2.
 */
package app.scanner.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import permission.PermissionHelper;

import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

public class ScannerPickImageListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerPickImageListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Permission is requested through thisActivity with code 112.
        PermissionHelper.requestPermissions(activity.thisActivity, PermissionHelper.permissions, 112);
        try {
            // The picker starts right after the permission request without waiting for its answer.
            // Any exception from starting it is only logged, so the click then has no visible
            // effect.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        } catch (Exception e) {
            Log.d("NullP", e.getMessage());
        }
    }
}
