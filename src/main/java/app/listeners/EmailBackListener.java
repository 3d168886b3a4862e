package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Email;

/**
 * Back button on the email entry screen; hands off to its back handling.
 */
public class EmailBackListener implements View.OnClickListener {
    public final Enter_Email fragment;

    public EmailBackListener(Enter_Email fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
