/*
 * Stores the open-link switch state in the default shared preferences under "OPENLINK". commit()
 * writes synchronously, and SettingsFragment reads the same key to set the switch.
 */
package app.gallery;

import android.util.Log;
import android.widget.CompoundButton;

public class OpenLinkListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public OpenLinkListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.v("Switch State=1", "" + isChecked);
        this.owner.defaultPreferences.edit().putBoolean("OPENLINK", isChecked).commit();
    }
}
