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

    public final Enter_Email fragment;

    public EmailSubmitListener(Enter_Email fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        fragment.email = AppUtils.getText(fragment.emailInput);
        fragment.subject = AppUtils.getText(fragment.subjectInput);
        fragment.body = AppUtils.getText(fragment.bodyInput);

        String emailRegex = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";
        Pattern pattern = Pattern.compile(emailRegex);
        Matcher matcher = pattern.matcher(fragment.email);


        // Emptiness is checked for all three fields before any length or format check, and only
        // the first problem is reported.
        if (TextUtils.isEmpty(fragment.email)) {
            fragment.emailInput.setError("Enter Email...");
        } else if (TextUtils.isEmpty(fragment.subject)) {
            fragment.subjectInput.setError("Enter subject...");
        } else if (TextUtils.isEmpty(fragment.body)) {
            fragment.bodyInput.setError("Enter Body...");
        } else if (fragment.subjectInput.getText().length() > 100) {
            fragment.subjectInput.setError("subject length is greater than 100...");
        } else if (fragment.bodyInput.getText().length() > 100) {
            fragment.bodyInput.setError("Body length is greater than 100...");
        } else if (!matcher.find() || !matcher.group().equals(fragment.email)) {
            fragment.emailInput.setError("Enter Valid Email...");
        } else {

            // Subject and body are percent-encoded and the address is not. For example, subject
            // "hi there" becomes "hi%20there".
            String result = "mailto:" + fragment.email + "?subject=" + Uri.encode(fragment.subject) + "&body=" + Uri.encode(fragment.body);
            fragment.type = "E-mail";
            fragment.saveResult(result);

            Intent intent = new Intent(fragment, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "E-Mail");
            intent.putExtra("CREAT_LIST", fragment.resultList);
            intent.putExtra("emailtext", fragment.email);
            intent.putExtra("subjecttext", fragment.subject);
            intent.putExtra("bodytext", fragment.body);
            fragment.startActivity(intent);
            fragment.finish();
        }
    }
}
