/*
 * Handles a tap in a domain list dialog. The tapped position indexes the array given at
 * construction, and both the entry and the position are stored on the owning SettingsFragment
 * without being persisted.
 */
package app.gallery;

import android.content.DialogInterface;
import android.util.Log;

public class DomainSelectListener implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;
    public final String[] domains;

    public DomainSelectListener(SettingsFragment fragment, String[] domains) {
        this.owner = fragment;
        this.domains = domains;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.v("Switch State=5", "" + which);
        this.owner.selectedDomain = this.domains[which];
        this.owner.selectedIndex = which;
    }
}
