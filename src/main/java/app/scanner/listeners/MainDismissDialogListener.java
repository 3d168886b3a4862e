/*
 * Click handler that dismisses the dialog given at construction; the Main2Activity argument is
 * accepted but not kept.
 */
package app.scanner.listeners;

import android.app.Dialog;
import android.view.View;

import com.talbebex.qrbarcodescanner.activity.Main2Activity;

public class MainDismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public MainDismissDialogListener(Main2Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
            dialog.dismiss();
    }
}
