package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Wifi;

public class WifiBackListener implements View.OnClickListener {

    public final Enter_Wifi wifi;

    public WifiBackListener(Enter_Wifi wifi) {
        this.wifi = wifi;
    }

    @Override
    public void onClick(View v) {
        // The toolbar back button behaves like the system Back key.
        wifi.onBackPressed();
    }

}
