/*
 * Click listener that sends every click on its view to the create-result activity's
 * showFileNameDialog; it keeps nothing but the activity reference.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

/**
 * Edit button on the create result screen; it only opens the activity's edit dialog.
 */
public class CreateResultSaveAsListener implements View.OnClickListener {

    public final CreateResultActivity activity;

    public CreateResultSaveAsListener(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFileNameDialog();
    }
}
