/*
 * Click handler that sends a tap to the message entry form's onBackPressed, so the view works as
 * that screen's back control.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Message;

public class MessageBackListener implements View.OnClickListener {

    public final Enter_Message entryForm;

    public MessageBackListener(Enter_Message entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View view) {
        entryForm.onBackPressed();
    }

}
