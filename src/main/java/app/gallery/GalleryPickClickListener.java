package app.gallery;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import permission.PermissionHelper;

public class GalleryPickClickListener implements View.OnClickListener {
    public final ScanFragment owner;

    public GalleryPickClickListener(ScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Request code 112. The picker is launched without waiting for the permission result.
        PermissionHelper.requestPermissions(this.owner.getActivity(), PermissionHelper.permissions, 112);

        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // A detached fragment throws here; that is caught below and logged, so it does nothing.
            // Request code 2 marks the picked image's result for the fragment.
            this.owner.startActivityForResult(intent, 2);
        } catch (Exception e) {
            Log.d("NullP", e.getMessage());
        }
    }
}
