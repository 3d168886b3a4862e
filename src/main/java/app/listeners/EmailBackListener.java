/*
 * Click handler that sends a tap to the e-mail entry form's onBackPressed, so the view works as
 * that screen's back control.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Email;

public class EmailBackListener implements View.OnClickListener {
    public final Enter_Email entryForm;

    public EmailBackListener(Enter_Email entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View v) {
        entryForm.onBackPressed();
    }
}
