package app.scanner.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.CreateHistoryResultpage;

/**
 * Only shows the file-name dialog; this click saves nothing itself.
 */
public class CreateResultSaveClickListener implements View.OnClickListener {

    public final CreateHistoryResultpage resultPage;
    public CreateResultSaveClickListener(CreateHistoryResultpage resultPage) {

        this.resultPage = resultPage;
    }

    @Override
    public void onClick(View view) {
        resultPage.showFileNameDialog();
    }
}
