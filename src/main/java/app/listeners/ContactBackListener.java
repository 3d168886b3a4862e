package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Contact;

/**
 * Back button on the contact entry screen; hands off to its back handling.
 */
public class ContactBackListener implements View.OnClickListener {

    public final Enter_Contact fragment;

    public ContactBackListener(Enter_Contact fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
