/*
 * Click handler that calls finishAffinity on Main2Activity, finishing it together with the
 * activities beneath it in the task that share its affinity.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.Main2Activity;

public class MainFinishListener implements View.OnClickListener {

    public final Main2Activity activity;

    public MainFinishListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
