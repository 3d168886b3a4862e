/*
 * Dialog button handler that cancels whichever dialog delivered the click and does nothing else
 * with the create-result activity it receives.
 */
package app.scanner.listeners;

import android.content.DialogInterface;

import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

public class CreateResultCancelListener implements DialogInterface.OnClickListener {

    public CreateResultCancelListener(CreateResultActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
