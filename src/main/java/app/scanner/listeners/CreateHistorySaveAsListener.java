/*
 * Save-as button handler for CreateHistoryResultpage. Any saving belongs to the page's dialog
 * flow, which showFileNameDialog starts, not to this listener.
 */
package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.CreateHistoryResultpage;

/**
 * Only shows the file-name dialog; this click saves nothing itself.
 */
public class CreateHistorySaveAsListener implements View.OnClickListener {

    public final CreateHistoryResultpage resultPage;
    public CreateHistorySaveAsListener(CreateHistoryResultpage resultPage) {

        this.resultPage = resultPage;
    }

    @Override
    public void onClick(View view) {
        resultPage.showFileNameDialog();
    }
}
