/*
 * Handles the submit tap on the MeCard form. It reads eight fields, requires every one to be
 * non-empty, and then checks phone, e-mail and URL against patterns. It fills a VCardBuilder with
 * all eight values and saves the built text through the form. It then opens CreateResultActivity
 * with each field and the history list, and closes the form. Unlike the other forms, it keeps the
 * values in locals rather than on the form.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_MeCard;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vcard.VCardBuilder;
import util.AppUtils;

public class MeCardSubmitListener implements View.OnClickListener {

    public final Enter_MeCard entryForm;

    public MeCardSubmitListener(Enter_MeCard entryForm) {
        this.entryForm = entryForm;
    }


    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        String firstName = AppUtils.getText(entryForm.firstNameField);
        String lastName = AppUtils.getText(entryForm.lastNameField);
        String phone = AppUtils.getText(entryForm.phoneField);
        String email = AppUtils.getText(entryForm.emailField);
        String url = AppUtils.getText(entryForm.urlField);
        String address = AppUtils.getText(entryForm.addressField);
        String birthday = AppUtils.getText(entryForm.birthdayField);
        String company = AppUtils.getText(entryForm.companyField);

        // Same e-mail pattern as the e-mail form: allowed local characters, an @, dot-ended labels
        // and a final run of letters.
        String emailRegex = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";
        // Exactly ten digits, the first being 6 to 9.
        String phoneRegex = "^[6-9]{1}[0-9]{9}$";
        // There is an optional ftp, http or https scheme with ://, then an optional "www" plus any
        // one character. A lookahead rejects input if a scheme word or "www" appears anywhere
        // later. Next comes a host label and one or more dot-plus-letters suffixes. After that
        // come optional path segments of word characters or #, and an optional final segment with
        // a ?key=value query joined by &. A bare word with no dot suffix fails.
        String urlRegex = "^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$";
        Pattern emailPattern = Pattern.compile(emailRegex);
        Pattern pattern = Pattern.compile(phoneRegex);
        Pattern urlPattern = Pattern.compile(urlRegex);
        Matcher matcher = pattern.matcher(phone);
        Matcher emailMatcher = emailPattern.matcher(email);
        Matcher urlMatcher = urlPattern.matcher(url);

        // All emptiness checks come first, in field order. The format checks below run only once
        // all eight fields are filled, and the first failure stops the chain.
        if (TextUtils.isEmpty(firstName)) {
            entryForm.firstNameField.setError("Enter FirstName...");
        } else if (TextUtils.isEmpty(lastName)) {
            entryForm.lastNameField.setError("Enter LastName...");
        } else if (TextUtils.isEmpty(phone)) {
            entryForm.phoneField.setError("Enter Phone...");
        } else if (TextUtils.isEmpty(email)) {
            entryForm.emailField.setError("Enter Email...");
        } else if (TextUtils.isEmpty(url)) {
            entryForm.urlField.setError("Enter Url...");
        } else if (TextUtils.isEmpty(address)) {
            entryForm.addressField.setError("Enter Adress...");
        } else if (TextUtils.isEmpty(birthday)) {
            entryForm.birthdayField.setError("Enter BirthDay...");
        } else if (TextUtils.isEmpty(company)) {
            entryForm.companyField.setError("Enter Company...");
        } else if (!matcher.find() || !matcher.group().equals(phone)) {
            entryForm.phoneField.setError("Enter Valid Phone Number...");
        } else if (!emailMatcher.find() || !emailMatcher.group().equals(email)) {
            entryForm.emailField.setError("Enter Valid Email...");
        } else if (!urlMatcher.find() || !urlMatcher.group().equals(url)) {
            entryForm.urlField.setError("Enter Valid Url...");
        } else {
            VCardBuilder meCard = new VCardBuilder();
            meCard.firstName = firstName;
            meCard.lastName = lastName;
            meCard.email = email;
            meCard.birthday = birthday;
            meCard.company = company;
            meCard.phones.add(phone);
            meCard.url = url;
            meCard.address = address;

            // Unlike the contact form, the built text is saved untrimmed.
            String result = meCard.build();
            entryForm.formatType = "MeCard";
            entryForm.saveResult(result);

            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "MeCard");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("firstname", firstName);
            intent.putExtra("lastname", lastName);
            intent.putExtra("phone", phone);
            intent.putExtra("email", email);
            intent.putExtra("url", url);
            intent.putExtra("address", address);
            intent.putExtra("birthday", birthday);
            intent.putExtra("company", company);
            entryForm.startActivity(intent);
            entryForm.finish();
        }
    }
}
