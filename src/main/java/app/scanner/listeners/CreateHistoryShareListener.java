/*
 * Share button handler for CreateHistoryResultpage. It keeps the page passed at construction, so
 * each listener serves only that page, and all share work is done in shareQr.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.CreateHistoryResultpage;

/**
 * Delegates sharing to the result page; the clicked view is not used.
 */
public class CreateHistoryShareListener implements View.OnClickListener {

    public final CreateHistoryResultpage resultPage;
    public CreateHistoryShareListener(CreateHistoryResultpage resultPage) {
        this.resultPage = resultPage;
    }

    @Override
    public void onClick(View view) {

        resultPage.shareQr();

    }
}
