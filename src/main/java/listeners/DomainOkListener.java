package listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.talbebex.qrbarcodescanner.activity.SettingActivity;

/**
 * Saves the chosen index and domain together in "PRODUCT_SEARCH".
 */
public class DomainOkListener implements DialogInterface.OnClickListener {

    public final SettingActivity activity;

    public DomainOkListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, "Group Name = " + activity.selectedIndex + "" + activity.selectedDomain, Toast.LENGTH_SHORT).show();
        activity.saveProduct(activity.selectedIndex, activity.selectedDomain);
        dialog.dismiss();
    }
}
