/*
 * Handles the submit tap on the barcode entry form. It checks that the typed text is present and
 * within the form's length limits, then asks the form to save it. Only when the save succeeds does
 * it open CreateResultActivity with the text and the form's history list, and then close the form.
 * Each failure sets an error on the input field and leaves the screen open.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_BarCode;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

public class BarCodeSubmitListener implements View.OnClickListener {

    public final Enter_BarCode entryForm;
    public BarCodeSubmitListener(Enter_BarCode entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        String barcode = entryForm.inputField.getText().toString();

        if (TextUtils.isEmpty(barcode)) {
            entryForm.inputField.setError("Enter ID");
        } else if (barcode.length() < Enter_BarCode.minLength || barcode.length() > Enter_BarCode.maxLength) {
            entryForm.inputField.setError("Please Enter the Correct Format");
        } else {
            // The label is set before the save, so it stays in place even when the save is refused
            // below.
            entryForm.formatType = "Product ID";
            // Input the format cannot encode, e.g. "Café" in CODE_128, is refused like a wrong
            // length and nothing is saved.
            if (!entryForm.saveResult(barcode)) {
                entryForm.inputField.setError("Please Enter the Correct Format");
                return;
            }

            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "Product ID");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("bartext", barcode);
            entryForm.startActivity(intent);
            entryForm.finish();
        }
    }
}
