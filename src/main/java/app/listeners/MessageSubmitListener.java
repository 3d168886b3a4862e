/*
 * Handles the submit tap on the SMS form. It reads phone and message, checks in turn that neither
 * is empty, that the phone is valid, and that the message length is within the limit. It then
 * saves an SMSTO text through the form. Finally it opens CreateResultActivity with the phone, the
 * message and the history list, and closes the form. Each failure flags one field and keeps the
 * screen open.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Message;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.AppUtils;

public class MessageSubmitListener implements View.OnClickListener {

    public final Enter_Message entryForm;

    public MessageSubmitListener(Enter_Message entryForm) {

        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View view) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        String phone = AppUtils.getText(entryForm.phoneField);
        String message = AppUtils.getText(entryForm.messageField);

        // Exactly ten digits, the first being 6 to 9: 9876543210 passes, while 1234567890 fails.
        String phoneRegex = "^[6-9]{1}[0-9]{9}$";
        Pattern pattern = Pattern.compile(phoneRegex);
        Matcher matcher = pattern.matcher(phone);

        if (TextUtils.isEmpty(phone)) {
            entryForm.phoneField.setError("Enter Phone Number...");
        } else if (TextUtils.isEmpty(message)) {
            entryForm.messageField.setError("Enter Message...");
        } else if (!matcher.find() || !matcher.group().equals(phone)) {
            entryForm.phoneField.setError("Enter Valid Phone Number...");
        } else if (entryForm.messageField.getText().length() > 1000) {
            entryForm.messageField.setError("Message length is greater than 1000...");
        } else {
            // The message goes in as typed. For example, phone 9876543210 and "hi there" give
            // "SMSTO:9876543210:hi there".
            String result = "SMSTO:" + phone + ":" + message;
            entryForm.formatType = "SMS";
            entryForm.saveResult(result);

            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            // The intent labels the result "Message", while the saved formatType is "SMS".
            intent.putExtra("FORMATE_TYPE", "Message");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("phone_num", phone);
            intent.putExtra("msg", message);
            entryForm.startActivity(intent);
            entryForm.finish();
        }
    }
}
