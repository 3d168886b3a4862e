package app.gallery;

import android.view.View;

public class TimerStartClickListener implements View.OnClickListener {
    public final ScanFragment owner;

    public TimerStartClickListener(ScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // autoStart blocks a second countdown while one runs: two seconds in total, one-second
        // ticks.
        if (!owner.autoStart) {
            (new CaptureCountdownTimer(owner, 2000L, 1000L)).start();
        }

    }
}
