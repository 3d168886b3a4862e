package listeners;

import android.util.Log;
import android.widget.CompoundButton;

import com.talbebex.qrbarcodescanner.activity.SettingActivity;

/**
 * Saves the copy setting on every change, including changes made in code through setChecked.
 */
public class SettingCopySwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public SettingCopySwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.v("Switch State=4", "" + isChecked);
        activity.saveCopy(isChecked);
    }
}
