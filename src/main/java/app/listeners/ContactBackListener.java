/*
 * Click handler that sends a tap to the contact entry form's onBackPressed, so the view works as
 * that screen's back control.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Contact;

public class ContactBackListener implements View.OnClickListener {

    public final Enter_Contact entryForm;

    public ContactBackListener(Enter_Contact entryForm) {
        this.entryForm = entryForm;
    }


    @Override
    public void onClick(View v) {
        entryForm.onBackPressed();
    }
}
