/*
 * Click handler that sends a tap to the clipboard entry form's onBackPressed, so the view works as
 * that screen's back control.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Clipboard;

public class ClipboardBackListener implements View.OnClickListener {

    public final Enter_Clipboard entryForm;

    public ClipboardBackListener(Enter_Clipboard entryForm) {
        this.entryForm = entryForm;
    }


    @Override
    public void onClick(View v) {
        entryForm.onBackPressed();
    }
}
