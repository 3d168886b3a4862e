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

/**
 * Validates the name and phone fields, then saves a vCard built from them and opens the result
 * screen.
 */
public class ContactSubmitListener implements View.OnClickListener {

    public final Enter_Contact fragment;

    public ContactSubmitListener(Enter_Contact fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        fragment.firstName = AppUtils.getText(fragment.firstNameField);
        fragment.lastName = AppUtils.getText(fragment.lastNameField);
        fragment.phoneNumber = AppUtils.getText(fragment.phoneField);

        // Exactly ten digits, the first from 6 to 9. For example, 9876543210 passes, while
        // 5876543210 and 987654321 fail.
        String phoneRegex = "^[6-9]{1}[0-9]{9}$";
        Pattern pattern = Pattern.compile(phoneRegex);
        Matcher matcher = pattern.matcher(fragment.phoneNumber);


        // Checks run in field order, and only the first failing field gets an error on each click.
        if (TextUtils.isEmpty(fragment.firstName)) {
            fragment.firstNameField.setError("Enter FirstName...");
        } else if (TextUtils.isEmpty(fragment.lastName)) {
            fragment.lastNameField.setError("Enter LastName...");
        } else if (TextUtils.isEmpty(fragment.phoneNumber)) {
            fragment.phoneField.setError("Enter Phone...");
        } else if (!matcher.find() || !matcher.group().equals(fragment.phoneNumber)) {
            fragment.phoneField.setError("Enter Valid Phone Number...");
        } else {
            VCardBuilder vCard = new VCardBuilder();
            vCard.firstName = fragment.firstName;
            vCard.lastName = fragment.lastName;
            vCard.phoneNumbers.add(fragment.phoneNumber);

            // Leading and trailing whitespace is trimmed from the built card before it is saved.
            String result = vCard.build().trim();
            fragment.formatType = "Contact";
            fragment.saveBarcode(result);

            Intent intent = new Intent(fragment, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "Contact");
            intent.putExtra("CREAT_LIST", fragment.entries);
            intent.putExtra("firstname", fragment.firstName);
            intent.putExtra("lastname", fragment.lastName);
            intent.putExtra("phone", fragment.phoneNumber);
            fragment.startActivity(intent);
            fragment.finish();
        }
    }
}
