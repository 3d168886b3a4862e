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

    public final Enter_Url url;

    public UrlSubmitListener(Enter_Url url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {

        Log.d("onOptionsItemSelected", "onOptionsItemSelected");

        String url1 = AppUtils.getText(url.urlField);
        String URL_PATTERN = "^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$";
        Pattern pattern = Pattern.compile(URL_PATTERN);
        Matcher matcher = pattern.matcher(url1);

        // Empty input is reported separately from a pattern mismatch.
        if (TextUtils.isEmpty(url1)) {
            url.urlField.setError("Enter Url...");
        } else if (matcher.find() && matcher.group().equals(url1)) {
            url.type = "Website";
            url.saveResult(url1);
            Intent intent1 = new Intent(url, CreateResultActivity.class);
            intent1.putExtra("FORMATE_TYPE", "Website");
            intent1.putExtra("CREAT_LIST", url.historyitems);
            intent1.putExtra("url", url1);
            url.startActivity(intent1);
            // Finishing keeps Back from returning to the form.
            url.finish();
        } else {
            url.urlField.setError("Enter Valid Url...");
        }


    }

}
