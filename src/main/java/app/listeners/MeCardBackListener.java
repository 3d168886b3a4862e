/*
 * Click handler that sends a tap to the MeCard entry form's onBackPressed, so the view works as
 * that screen's back control.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_MeCard;

public class MeCardBackListener implements View.OnClickListener {

    public final Enter_MeCard entryForm;

    public MeCardBackListener(Enter_MeCard entryForm) {
        this.entryForm = entryForm;
    }


    @Override
    public void onClick(View v) {
        entryForm.onBackPressed();
    }
}
