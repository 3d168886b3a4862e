package app.scanner.listeners;

import android.util.Log;
import android.widget.CompoundButton;

import com.talbebex.qrbarcodescanner.activity.SettingActivity;

/**
 * Saves the vibrate setting on every change, including changes made in code through setChecked.
 */
public class SettingVibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public SettingVibrateSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.v("Switch State=2", "" + isChecked);
        activity.saveVibrate(isChecked);
    }
}
