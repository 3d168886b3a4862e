/*
 * Handles the submit tap on the e-mail form. It copies address, subject and body onto the form,
 * then checks that none is empty, that subject and body are at most 100 characters, and that the
 * address matches the pattern. It builds a mailto text and saves it through the form. It then
 * opens CreateResultActivity with the three fields and the history list, and closes the form.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Email;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.AppUtils;

public class EmailSubmitListener implements View.OnClickListener {

    public final Enter_Email entryForm;

    public EmailSubmitListener(Enter_Email entryForm) {
        this.entryForm = entryForm;
    }


    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        entryForm.email = AppUtils.getText(entryForm.emailField);
        entryForm.subject = AppUtils.getText(entryForm.subjectField);
        entryForm.body = AppUtils.getText(entryForm.bodyField);

        // The local part is letters, digits, dot, underscore or hyphen. It is followed by an @,
        // one or more labels each ending in a dot, and a final run of letters. A domain with no
        // dot fails.
        String emailRegex = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";
        Pattern pattern = Pattern.compile(emailRegex);
        Matcher matcher = pattern.matcher(entryForm.email);


        if (TextUtils.isEmpty(entryForm.email)) {
            entryForm.emailField.setError("Enter Email...");
        } else if (TextUtils.isEmpty(entryForm.subject)) {
            entryForm.subjectField.setError("Enter subject...");
        } else if (TextUtils.isEmpty(entryForm.body)) {
            entryForm.bodyField.setError("Enter Body...");
        } else if (entryForm.subjectField.getText().length() > 100) {
            entryForm.subjectField.setError("subject length is greater than 100...");
        } else if (entryForm.bodyField.getText().length() > 100) {
            entryForm.bodyField.setError("Body length is greater than 100...");
        } else if (!matcher.find() || !matcher.group().equals(entryForm.email)) {
            entryForm.emailField.setError("Enter Valid Email...");
        } else {

            // Subject and body are percent-encoded, so a subject of "Hi there" becomes
            // "Hi%20there". The address goes in unencoded, since the pattern already limits it to
            // letters, digits, the symbols . _ - and @.
            String result = "mailto:" + entryForm.email + "?subject=" + Uri.encode(entryForm.subject) + "&body=" + Uri.encode(entryForm.body);
            entryForm.formatType = "E-mail";
            entryForm.saveResult(result);

            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "E-Mail");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("emailtext", entryForm.email);
            intent.putExtra("subjecttext", entryForm.subject);
            intent.putExtra("bodytext", entryForm.body);
            entryForm.startActivity(intent);
            entryForm.finish();
        }
    }
}
