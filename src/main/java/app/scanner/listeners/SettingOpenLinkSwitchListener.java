package app.scanner.listeners;

import android.util.Log;
import android.widget.CompoundButton;

import com.talbebex.qrbarcodescanner.activity.SettingActivity;

/**
 * Saves the open-link setting on every change, including changes made in code through setChecked.
 */
public class SettingOpenLinkSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public SettingOpenLinkSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.v("Switch State=1", "" + isChecked);
        activity.saveOpenLink(isChecked);
    }
}
