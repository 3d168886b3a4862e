package listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.activity.SettingActivity;

/**
 * Opens the store-domain list with the saved choice preselected.
 */
public class DomainLayoutClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public DomainLayoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Start from the saved choice, so OK without a tap keeps it.
        activity.selectedIndex = activity.productPreferences.getInt("PRODUCT", 0);
        activity.selectedDomain = activity.productPreferences.getString("PRODUCTS", null);
        activity.showDomainDialog(activity.selectedIndex);
    }
}
