/*
 * Shows the store-domain picker for SettingsFragment. On each tap it loads the saved index and
 * domain from productPreferences into the fragment's fields and builds an AlertDialog listing 23
 * suffixes. DomainSelectListener tracks taps in the list, and DomainOkListener saves the choice on
 * OK. Cancel has no listener and only closes the dialog, so the saved values stay as they were.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talbebex.qrbarcodescanner.R;

/**
 * Opens a single-choice list of store domains, preselecting the index saved under "PRODUCT".
 */
public class DomainLayoutClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public DomainLayoutClickListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Read fresh on every open, so a choice saved in between shows up. With nothing saved, the
        // list starts at index 0, ".com".
        this.owner.productIndex = this.owner.productPreferences.getInt("PRODUCT", 0);
        SettingsFragment fragment = this.owner;
        int checkedIndex = fragment.productIndex;
        // Start from the saved choice, so OK without a tap keeps it.
        fragment.selectedIndex = checkedIndex;
        fragment.selectedDomain = fragment.productPreferences.getString("PRODUCTS", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        String title = fragment.getResources().getString(R.string.domain_list);
        builder.setTitle(title);
        // The saved index points into this array, so inserting or reordering entries changes what
        // earlier saved choices mean.
        String[] domains = {".com", ".com.au", ".com.br", ".cz", ".fr", ".de", ".it", ".co.jp", ".nl", ".es", ".ch",
                ".co.uk", ".at", ".be", ".ca", ".dk", ".co.in", ".com.mx", ".no", ".pl", ".ru", ".se", ".com.tr"};
        builder.setSingleChoiceItems(domains, checkedIndex, new DomainSelectListener(fragment, domains));
        builder.setPositiveButton(fragment.getResources().getString(R.string.ok), new DomainOkListener(fragment));
        builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), null);
        builder.create().show();
    }
}
