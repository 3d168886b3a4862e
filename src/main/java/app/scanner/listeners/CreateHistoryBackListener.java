/*
 * Toolbar back handler for CreateHistoryResultpage. It calls onBackPressed rather than finish, so
 * any back handling the page overrides also runs for this button.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.CreateHistoryResultpage;

/**
 * Routes the click through onBackPressed, so it matches the system back key.
 */
public class CreateHistoryBackListener implements View.OnClickListener {

    public final CreateHistoryResultpage resultPage;
    public CreateHistoryBackListener(CreateHistoryResultpage resultPage) {

        this.resultPage = resultPage;
    }

    @Override
    public void onClick(View view) {
        resultPage.onBackPressed();
    }
}
