package app.gallery;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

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
            Fragment fragment = this.owner;
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picker can only be launched through the fragment's host activity
            FragmentActivity host = fragment.getActivity();
            if (host == null) {
                // Caught below and logged, so a detached fragment simply does nothing.
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            // Request code 2 marks the picked image's result for the fragment.
            fragment.startActivityForResult(intent, 2);
        } catch (Exception e) {
            Log.d("NullP", e.getMessage());
        }
    }
}
