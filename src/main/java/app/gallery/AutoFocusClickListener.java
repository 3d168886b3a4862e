/*
 * Forwards a tap on the autofocus control to its ScanFragment and keeps no state of its own.
 */
package app.gallery;

import android.view.View;

public class AutoFocusClickListener implements View.OnClickListener {
    public final ScanFragment owner;

    public AutoFocusClickListener(ScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only toggles autofocus through the fragment.
        owner.toggleAutoFocus();
    }
}
