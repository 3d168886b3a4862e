/*
 * Starts a CameraSwitchTimer on tap unless one is already running. The timer, not this listener,
 * sets and clears the fragment's cameraSwitchRunning flag.
 */
package app.gallery;

import android.view.View;

public class CameraSwitchClickListener implements View.OnClickListener {
    public final ScanFragment owner;

    public CameraSwitchClickListener(ScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // cameraSwitchRunning blocks a second countdown while one runs: two seconds in total, one-second
        // ticks.
        if (!owner.cameraSwitchRunning) {
            (new CameraSwitchTimer(owner, 2000L, 1000L)).start();
        }

    }
}
