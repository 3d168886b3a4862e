package listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.talbebex.qrbarcodescanner.activity.SettingActivity;

/**
 * Tapping an item only notes it on the activity; DomainOkListener saves it.
 */
public class DomainSelectListener implements DialogInterface.OnClickListener {

    public final SettingActivity activity;
    public final String[] domains;

    public DomainSelectListener(SettingActivity activity, String[] domains) {
        this.activity = activity;
        this.domains = domains;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.v("Switch State=5", "" + which);
        activity.selectedIndex = which;
        activity.selectedDomain = domains[which];
    }
}
