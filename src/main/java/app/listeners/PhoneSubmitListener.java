/*
 * Validates the Enter_Phone form and, when the number passes, saves it and opens the created code.
 * The typed number is checked for emptiness and then against a ten-digit pattern. A valid number
 * is saved through saveResult as "tel:" plus the digits. CreateResultActivity gets the format, the
 * form's history list and the bare number as extras. Errors show on phoneField and leave the form
 * open.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Phone;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.AppUtils;

public class PhoneSubmitListener implements View.OnClickListener {

    public final Enter_Phone entryForm;

    public PhoneSubmitListener(Enter_Phone entryForm) {
        this.entryForm = entryForm;
    }


    @Override
    public void onClick(View v) {

        Log.d("onOptionsItemSelected", "onOptionsItemSelected");

        // The text is used as typed, without trimming, so leading or trailing spaces make it fail
        // the pattern.
        String phoneNumber = entryForm.phoneField.getText().toString();
        // Exactly ten digits, the first 6 to 9: "9876543210" passes, while "5876543210", a leading
        // "+" or any spaces fail.
        String phoneRegex = "^[6-9]{1}[0-9]{9}$";
        Pattern pattern = Pattern.compile(phoneRegex);
        Matcher matcher = pattern.matcher(phoneNumber);
        // Empty input gets its own message. Otherwise the anchored pattern has to match the whole
        // entry before anything is saved.
        if (TextUtils.isEmpty(phoneNumber)) {
            entryForm.phoneField.setError("Enter Phone Number...");
        } else if (matcher.find() && matcher.group().equals(phoneNumber)) {
            // For "9876543210" the saved string is "tel:9876543210"; the "phone" extra below keeps
            // the bare digits.
            String phoneString = AppUtils.join("tel:", phoneNumber);
            entryForm.formatType = "Phone";
            entryForm.saveResult(phoneString);
            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "Phone");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("phone", phoneNumber);
            entryForm.startActivity(intent);
            // Finishing removes the form, so Back from the result screen does not return to it.
            entryForm.finish();
        } else {
            entryForm.phoneField.setError("Enter Valid Phone Number...");
        }

    }

}
