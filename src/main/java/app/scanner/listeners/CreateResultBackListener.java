/*
 * Routes a click to the create-result activity's onBackPressed, so the view acts as that screen's
 * back control.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

public class CreateResultBackListener implements View.OnClickListener {

    public final CreateResultActivity activity;

    public CreateResultBackListener(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
