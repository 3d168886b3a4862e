/*
 * Click handler that opens the MeCard form's date picker through showDatePicker. The chosen date
 * comes back through MeCardDateSetListener.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_MeCard;

public class MeCardDatePickListener implements View.OnClickListener {
    public final Enter_MeCard entryForm;

    public MeCardDatePickListener(Enter_MeCard entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View v) {
        entryForm.showDatePicker();
    }
}
