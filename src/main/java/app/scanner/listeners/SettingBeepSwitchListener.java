package app.scanner.listeners;

import android.util.Log;
import android.widget.CompoundButton;

import com.talbebex.qrbarcodescanner.activity.SettingActivity;

/**
 * Saves the beep setting on every change, including changes made in code through setChecked.
 */
public class SettingBeepSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public SettingBeepSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        Log.v("Switch State=3", "" + isChecked);
        activity.saveBeep(isChecked);


    }
}
