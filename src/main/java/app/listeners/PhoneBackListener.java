/*
 * Click handler that sends a tap to the phone entry form's onBackPressed, so the view works as
 * that screen's back control.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Phone;

public class PhoneBackListener implements View.OnClickListener {

    public final Enter_Phone entryForm;

    public PhoneBackListener(Enter_Phone entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View view) {
        entryForm.onBackPressed();
    }
}
