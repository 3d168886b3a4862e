/*
 * Tracks the Wi-Fi security choice from a spinner and writes the matching canonical string into
 * the entry form's securityType.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Wifi;

public class WifiItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final Enter_Wifi entryForm;

    public WifiItemSelectedListener(Enter_Wifi entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

        // The selection is read through toString, so any adapter item type works.
        String securityString = adapterView.getItemAtPosition(position).toString();

        // Matching ignores case, so "wep" stores "WEP". Any unmatched text leaves securityType
        // unchanged.
        if (securityString.equalsIgnoreCase("WPA/WPA2")) {
            entryForm.securityType = "WPA/WPA2";
        } else if (securityString.equalsIgnoreCase("WEP")) {
            entryForm.securityType = "WEP";
        } else if (securityString.equalsIgnoreCase("NONE")) {
            entryForm.securityType = "NONE";
        }

    }

    /**
     * When nothing is selected, the last stored security type is kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
