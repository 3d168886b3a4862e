package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Wifi;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import util.AppUtils;

public class WifiSubmitListener implements View.OnClickListener {

    public final Enter_Wifi wifi;

    public WifiSubmitListener(Enter_Wifi wifi) {
        this.wifi = wifi;
    }

    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");

        String ssid = AppUtils.getText(wifi.ssidField);
        String pass = AppUtils.getText(wifi.passwordField);

        if (TextUtils.isEmpty(ssid)) {
            wifi.ssidField.setError("Enter Network Name...");
        } else if (TextUtils.isEmpty(pass)) {
            wifi.passwordField.setError("Enter Password...");
        } else if (wifi.passwordField.getText().toString().length() >= 6) {
            // Builds "WIFI:T:<security>;S:<ssid>;P:<password>;;". The SSID and password escape
            // \ ; , " and : with a backslash, so "a;b" becomes "a\;b".
            String WiFi = AppUtils.prefix("WIFI:T:")
                    .append(wifi.securityType).append(";S:").append(AppUtils.wifiEscape(ssid)).append(";P:").
                            append(AppUtils.wifiEscape(pass)).append(";;")
                    .toString();

            wifi.type = "WIFI";
            wifi.saveResult(WiFi);
            Intent intent_wifi = new Intent(wifi, CreateResultActivity.class);
            intent_wifi.putExtra("FORMATE_TYPE", "WIFI");
            intent_wifi.putExtra("CREAT_LIST", wifi.historyitems);
            intent_wifi.putExtra("ssid", ssid);
            // The extra carries the password as typed, not the escaped one saved above.
            intent_wifi.putExtra("pass", pass);
            wifi.startActivity(intent_wifi);
            wifi.finish();
        } else {
            wifi.passwordField.setError("Please Enter 6 Digit " + " Password...");
        }

    }

}
