/*
 * Ties the Enter_Url toolbar back button to the activity's back handling, so any onBackPressed
 * override in Enter_Url also runs for this button.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Url;

public class UrlBackListener implements View.OnClickListener {

    public final Enter_Url entryForm;

    public UrlBackListener(Enter_Url entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View v) {

        // The toolbar back button behaves like the system Back key.
        entryForm.onBackPressed();

    }
}
