package app.gallery;

import fragment.FragmentHost;
import fragment.SupportFragment;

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
            SupportFragment fragment = this.owner;
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picker can only be launched through the fragment's host activity
            FragmentHost host = fragment.mHost;
            if (host == null) {
                // Caught below and logged, so a detached fragment simply does nothing.
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            // Request code 2 marks the picked image's result for the fragment.
            host.startActivityFromFragment(fragment, intent, 2, null);
        } catch (Exception e) {
            Log.d("NullP", e.getMessage());
        }
    }
}
