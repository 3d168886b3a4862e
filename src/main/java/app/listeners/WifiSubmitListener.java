/*
 * Validates the Enter_Wifi form and builds a Wi-Fi network string from it. The SSID is checked
 * before the password, so only the first problem is shown. A password of six or more characters
 * leads to the escaped WIFI: string being saved through saveResult. The plain values then go to
 * CreateResultActivity, and the form finishes.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Wifi;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import util.AppUtils;

public class WifiSubmitListener implements View.OnClickListener {

    public final Enter_Wifi entryForm;

    public WifiSubmitListener(Enter_Wifi entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");

        String ssid = AppUtils.getText(entryForm.ssidField);
        String pass = AppUtils.getText(entryForm.passwordField);

        if (TextUtils.isEmpty(ssid)) {
            entryForm.ssidField.setError("Enter Network Name...");
        } else if (TextUtils.isEmpty(pass)) {
            entryForm.passwordField.setError("Enter Password...");
        } else if (entryForm.passwordField.getText().toString().length() >= 6) {
            // Builds "WIFI:T:<security>;S:<ssid>;P:<password>;;". The SSID and password escape
            // \ ; , " and : with a backslash, so "a;b" becomes "a\;b".
            String result = AppUtils.builder("WIFI:T:")
                    .append(entryForm.securityType).append(";S:").append(AppUtils.wifiEscape(ssid)).append(";P:").
                            append(AppUtils.wifiEscape(pass)).append(";;")
                    .toString();

            entryForm.formatType = "WIFI";
            entryForm.saveResult(result);
            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "WIFI");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("ssid", ssid);
            // The extra carries the password as typed, not the escaped one saved above.
            intent.putExtra("pass", pass);
            entryForm.startActivity(intent);
            entryForm.finish();
        } else {
            entryForm.passwordField.setError("Please Enter 6 Digit " + " Password...");
        }

    }

}
