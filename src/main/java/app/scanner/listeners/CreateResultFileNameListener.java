/*
 * Handles the confirm button of a file-name dialog on the create-result screen. It copies the
 * typed text into the activity's enteredFileName, requests permissions with code 112, and saves
 * the QR image under that name. It then reads the activity's saved flag and, if that is set, opens
 * Main2Activity on tab "1" and finishes the create-result screen.
 */
package app.scanner.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import permission.PermissionHelper;

import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;

public class CreateResultFileNameListener implements DialogInterface.OnClickListener {

    public final CreateResultActivity activity;
    public final EditText input;

    public CreateResultFileNameListener(CreateResultActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.enteredFileName = input.getText().toString();
        PermissionHelper.requestPermissions(activity, PermissionHelper.permissions, 112);
        // A name made only of whitespace counts as empty. For example, "  " shows the toast and
        // saveQrImage is not called.
        if (!activity.enteredFileName.trim().isEmpty()) {
            activity.saveQrImage(true, activity.enteredFileName);
        } else {
            Toast.makeText(activity, "Please enter file name.", Toast.LENGTH_LONG).show();
        }
        // saved is read after any save attempt; when the name was blank, no save ran and the flag
        // keeps its earlier value.
        if (activity.saved) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(activity, Main2Activity.class);
            bundle.putString("TabNumber", "1");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
