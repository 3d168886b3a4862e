/*
 * Stores the vibrate switch state in the default shared preferences under "VIBRATE". commit()
 * writes synchronously, so the scanner's next settings read sees it.
 */
package app.gallery;

import android.util.Log;
import android.widget.CompoundButton;

public class VibrateListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public VibrateListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.v("Switch State=2", "" + isChecked);
        this.owner.defaultPreferences.edit().putBoolean("VIBRATE", isChecked).commit();
    }
}
