/*
 * Handles the submit tap on the contact form. It copies first name, last name and phone into the
 * form's fields and validates them. It then builds a vCard text with VCardBuilder and saves it
 * through the form. Finally it opens CreateResultActivity with the raw fields and the history
 * list, and closes the form. A failed check marks one field and keeps the screen open.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Contact;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vcard.VCardBuilder;
import util.AppUtils;

public class ContactSubmitListener implements View.OnClickListener {

    public final Enter_Contact entryForm;

    public ContactSubmitListener(Enter_Contact entryForm) {
        this.entryForm = entryForm;
    }


    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        entryForm.firstName = AppUtils.getText(entryForm.firstNameField);
        entryForm.lastName = AppUtils.getText(entryForm.lastNameField);
        entryForm.phoneNumber = AppUtils.getText(entryForm.phoneField);

        // Accepts exactly ten digits whose first digit is 6 to 9: 9876543210 passes, while
        // 5876543210 and 987654321 fail.
        String phoneRegex = "^[6-9]{1}[0-9]{9}$";
        Pattern pattern = Pattern.compile(phoneRegex);
        Matcher matcher = pattern.matcher(entryForm.phoneNumber);


        // The checks run in this order and stop at the first failure, so each tap flags at most
        // one field. An empty phone gets the empty-field message, not the format message.
        if (TextUtils.isEmpty(entryForm.firstName)) {
            entryForm.firstNameField.setError("Enter FirstName...");
        } else if (TextUtils.isEmpty(entryForm.lastName)) {
            entryForm.lastNameField.setError("Enter LastName...");
        } else if (TextUtils.isEmpty(entryForm.phoneNumber)) {
            entryForm.phoneField.setError("Enter Phone...");
        } else if (!matcher.find() || !matcher.group().equals(entryForm.phoneNumber)) {
            entryForm.phoneField.setError("Enter Valid Phone Number...");
        } else {
            VCardBuilder vCard = new VCardBuilder();
            vCard.firstName = entryForm.firstName;
            vCard.lastName = entryForm.lastName;
            vCard.phones.add(entryForm.phoneNumber);

            // The card text is trimmed before it is saved. The intent carries the separate fields,
            // not this text.
            String result = vCard.build().trim();
            entryForm.formatType = "Contact";
            entryForm.saveResult(result);

            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "Contact");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("firstname", entryForm.firstName);
            intent.putExtra("lastname", entryForm.lastName);
            intent.putExtra("phone", entryForm.phoneNumber);
            entryForm.startActivity(intent);
            entryForm.finish();
        }
    }
}
