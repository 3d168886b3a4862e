/*
 * Ties the Enter_Wifi toolbar back button to the activity's back handling, so any onBackPressed
 * override in Enter_Wifi governs this button as well.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Wifi;

public class WifiBackListener implements View.OnClickListener {

    public final Enter_Wifi entryForm;

    public WifiBackListener(Enter_Wifi entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View v) {
        // The toolbar back button behaves like the system Back key.
        entryForm.onBackPressed();
    }

}
