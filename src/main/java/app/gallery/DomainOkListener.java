/*
 * Confirms the domain dialog. It shows a toast of the chosen index and domain, writes both
 * SettingsFragment fields to productPreferences and closes the dialog.
 */
package app.gallery;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Saves index and domain together in "PRODUCT_SEARCH". If confirmed without a tap, the fields keep
 * the saved choice that DomainLayoutClickListener put there.
 */
public class DomainOkListener implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;

    public DomainOkListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(this.owner.context, "Group Name = " + this.owner.selectedIndex + "" + this.owner.selectedDomain, Toast.LENGTH_SHORT).show();
        SharedPreferences.Editor editor = this.owner.productPreferences.edit();
        editor.putInt("PRODUCT", owner.selectedIndex);
        editor.putString("PRODUCTS", owner.selectedDomain);
        // commit() writes before it returns, so reopening the dialog right away reads the new
        // index and domain.
        editor.commit();
        dialog.dismiss();
    }
}
