/*
 * Handles the confirm button of a file-name dialog. It copies the typed text into the result page,
 * requests the permissions, and saves the QR image when the name is not blank. If the page's saved
 * flag is then set, it opens the main screen with tab "1" and finishes the page.
 */
package app.scanner.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.talbebex.qrbarcodescanner.activity.CreateHistoryResultpage;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;

import permission.PermissionHelper;

public class FileNameSaveDialogListener implements DialogInterface.OnClickListener {

    public final CreateHistoryResultpage resultPage;
    public final EditText input;
    public FileNameSaveDialogListener(CreateHistoryResultpage resultPage, EditText input) {
        this.resultPage = resultPage;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        resultPage.enteredFileName = input.getText().toString();
                PermissionHelper.requestPermissions(resultPage, PermissionHelper.permissions, 112);
                // A name of only spaces counts as empty, so nothing is saved and a toast asks for
                // a name.
                if(!resultPage.enteredFileName.trim().isEmpty()){
                    resultPage.saveQrImage(true,resultPage.enteredFileName);
            }else
                    Toast.makeText(resultPage, "Please enter file name.", Toast.LENGTH_LONG).show();

        // Checked whichever branch ran, so a saved flag that is already set still triggers
        // navigation after an empty name.
        if (resultPage.saved) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(resultPage, Main2Activity.class);
            bundle.putString("TabNumber", "1");
            intent.putExtras(bundle);
            resultPage.startActivity(intent);
            resultPage.finish();

        }
    }
}
