/*
 * Stores the beep switch state in the default shared preferences under "BEEP". commit() writes
 * synchronously, so the scanner's next settings read already sees the new value.
 */
package app.gallery;

import android.util.Log;
import android.widget.CompoundButton;

public class BeepListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public BeepListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.v("Switch State=3", "" + isChecked);
        this.owner.defaultPreferences.edit().putBoolean("BEEP", isChecked).commit();
    }
}
