/*
 * Dialog button handler that cancels the dialog whose button was clicked, whatever the value of
 * which, so no button-specific action runs.
 */
package app.scanner.listeners;

import android.content.DialogInterface;

import com.talbebex.qrbarcodescanner.activity.CreateHistoryResultpage;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(CreateHistoryResultpage resultPage) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
