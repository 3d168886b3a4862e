package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_BarCode;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

public class BarCodeSubmitListener implements View.OnClickListener {

    public final Enter_BarCode fragment;
    public BarCodeSubmitListener(Enter_BarCode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        String barcode = fragment.inputField.getText().toString();

        // An empty input gets its own message first. Otherwise the length must lie between
        // minLength and maxLength inclusive.
        if (TextUtils.isEmpty(barcode)) {
            fragment.inputField.setError("Enter ID");
        } else if (barcode.length() < Enter_BarCode.minLength || barcode.length() > Enter_BarCode.maxLength) {
            fragment.inputField.setError("Please Enter the Correct Format");
        } else {
            // The same "Product ID" label is used for the saved format and for the extra passed
            // on.
            fragment.formatName = "Product ID";
            // Input the format cannot encode, e.g. "Café" in CODE_128, is refused like a wrong
            // length and nothing is saved.
            if (!fragment.saveBarcode(barcode)) {
                fragment.inputField.setError("Please Enter the Correct Format");
                return;
            }

            Intent intent = new Intent(fragment, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "Product ID");
            intent.putExtra("CREAT_LIST", fragment.entries);
            intent.putExtra("bartext", barcode);
            fragment.startActivity(intent);
            // Finishing removes the entry screen, so back from the result does not return to it.
            fragment.finish();
        }
    }
}
