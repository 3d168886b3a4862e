package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Phone;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.AppUtils;

public class PhoneSubmitListener implements View.OnClickListener {

    public final Enter_Phone phone;

    public PhoneSubmitListener(Enter_Phone phone) {
        this.phone = phone;
    }


    @Override
    public void onClick(View v) {

        Log.d("onOptionsItemSelected", "onOptionsItemSelected");

        String phone1 = phone.phoneField.getText().toString();
        // Exactly ten digits, the first 6 to 9: "9876543210" passes, while "5876543210", a leading
        // "+" or any spaces fail.
        String PHONE_PATTERN = "^[6-9]{1}[0-9]{9}$";
        Pattern pattern = Pattern.compile(PHONE_PATTERN);
        Matcher matcher = pattern.matcher(phone1);
        // Empty input gets its own message. Otherwise the anchored pattern has to match the whole
        // entry before anything is saved.
        if (TextUtils.isEmpty(phone1)) {
            phone.phoneField.setError("Enter Phone Number...");
        } else if (matcher.find() && matcher.group().equals(phone1)) {
            String phoneString = AppUtils.join("tel:", phone1);
            phone.type = "Phone";
            phone.saveResult(phoneString);
            Intent intent2 = new Intent(phone, CreateResultActivity.class);
            intent2.putExtra("FORMATE_TYPE", "Phone");
            intent2.putExtra("CREAT_LIST", phone.historyitems);
            intent2.putExtra("phone", phone1);
            phone.startActivity(intent2);
            // Finishing removes the form, so Back from the result screen does not return to it.
            phone.finish();
        } else {
            phone.phoneField.setError("Enter Valid Phone Number...");
        }

    }

}
