/*
 * Validates the Enter_Url form. Non-empty text must match a URL pattern in full. An accepted URL
 * is saved through saveResult and passed to CreateResultActivity as the "Website" format, with the
 * form's history list. Invalid input leaves an error on urlField.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Url;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.AppUtils;

public class UrlSubmitListener implements View.OnClickListener {

    public final Enter_Url entryForm;

    public UrlSubmitListener(Enter_Url entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View v) {

        Log.d("onOptionsItemSelected", "onOptionsItemSelected");

        String urlText = AppUtils.getText(entryForm.urlField);
        String urlRegex = "^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$";
        Pattern pattern = Pattern.compile(urlRegex);
        Matcher matcher = pattern.matcher(urlText);

        // Empty input is reported separately from a pattern mismatch.
        if (TextUtils.isEmpty(urlText)) {
            entryForm.urlField.setError("Enter Url...");
        } else if (matcher.find() && matcher.group().equals(urlText)) {
            entryForm.formatType = "Website";
            entryForm.saveResult(urlText);
            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "Website");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("url", urlText);
            entryForm.startActivity(intent);
            // Finishing keeps Back from returning to the form.
            entryForm.finish();
        } else {
            entryForm.urlField.setError("Enter Valid Url...");
        }


    }

}
