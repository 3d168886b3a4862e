/*
 * Ties the Enter_Text toolbar back button to the activity's own back handling, so any
 * onBackPressed override in Enter_Text also applies to this button.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Text;

public class TextBackListener implements View.OnClickListener {

    public final Enter_Text entryForm;

    public TextBackListener(Enter_Text entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View v) {

        // The toolbar back button behaves like the system Back key.
        entryForm.onBackPressed();

    }

}
