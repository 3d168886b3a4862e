/*
 * Stores the copy-to-clipboard switch state in the default shared preferences under "COPY".
 * commit() writes synchronously, so the scanner's next settings read already sees it.
 */
package app.gallery;

import android.util.Log;
import android.widget.CompoundButton;

public class CopyListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public CopyListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.v("Switch State=4", "" + isChecked);
        this.owner.defaultPreferences.edit().putBoolean("COPY", isChecked).commit();
    }
}
