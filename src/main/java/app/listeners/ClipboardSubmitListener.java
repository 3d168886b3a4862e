/*
 * Handles the submit tap on the clipboard text form. It reads the field into the form's inputText,
 * rejects empty input, and asks the form to save the text. On success it opens
 * CreateResultActivity with the text and the form's history list, then closes the form.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Clipboard;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import util.AppUtils;

public class ClipboardSubmitListener implements View.OnClickListener {
    public final Enter_Clipboard entryForm;

    public ClipboardSubmitListener(Enter_Clipboard entryForm) {
        this.entryForm = entryForm;
    }


    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        // The text is stored on the form so the save and the intent below use the same value.
        entryForm.inputText = AppUtils.getText(entryForm.inputField);


        if (TextUtils.isEmpty(entryForm.inputText)) {
            // A one-space message is still non-null, so the field is flagged with its error mark
            // while showing almost no text.
            entryForm.inputField.setError(" ");
        } else {
            entryForm.formatType = "Clipboard";
            // Text that does not fit in a QR code is refused and nothing is saved.
            if (!entryForm.saveResult(entryForm.inputText)) {
                entryForm.inputField.setError("Text is too long for a QR code...");
                return;
            }

            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "Clipboard");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("text_clip", entryForm.inputText);
            entryForm.startActivity(intent);
            entryForm.finish();
        }
    }
}
