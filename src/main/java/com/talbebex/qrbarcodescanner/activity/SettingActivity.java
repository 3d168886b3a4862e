/*
 * Shows and edits the scan preferences and a product-search domain. onCreate reads OPENLINK,
 * VIBRATE, BEEP and COPY from the default SharedPreferences, sets the four switches from them and
 * attaches listeners that are each given this activity. The save methods write each key back with
 * commit(). showDomainDialog lists 23 domain suffixes in a single-choice dialog. saveProduct
 * stores a position and a domain under PRODUCT and PRODUCTS in the separate PRODUCT_SEARCH
 * preferences file.
 */
package com.talbebex.qrbarcodescanner.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Switch;


import com.talbebex.qrbarcodescanner.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import listeners.DomainLayoutClickListener;
import listeners.DomainOkListener;
import listeners.DomainSelectListener;
import listeners.SettingCopySwitchListener;
import app.scanner.listeners.SettingOpenLinkSwitchListener;
import app.scanner.listeners.SettingBeepSwitchListener;
import app.scanner.listeners.SettingVibrateSwitchListener;

public class SettingActivity extends AppCompatActivity {



    public Switch openLinkSwitch;
    public Switch vibrateSwitch;

    public Switch beepSwitch;
    public Switch copySwitch;
    public RelativeLayout domainLayout;

    /**
     * These hold the values read in onCreate only to set the switches; the save methods write to
     * preferences, not to these fields.
     */
    public boolean openLinkEnabled = false;
    public boolean vibrateEnabled = false;
    public boolean beepEnabled = false;
    public boolean copyEnabled = false;

    public int productIndex;
    /**
     * A separate PRODUCT_SEARCH file, kept apart from the default preferences that hold the switch
     * keys.
     */
    public SharedPreferences productPreferences;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {

        finish();

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);


        openLinkSwitch = (Switch) findViewById(R.id.open_link);
        vibrateSwitch = (Switch) findViewById(R.id.vibrate);
        beepSwitch = (Switch) findViewById(R.id.enable_beep);
        copySwitch = (Switch) findViewById(R.id.copy_data);

        domainLayout = (RelativeLayout) findViewById(R.id.domain_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_setting));

        productPreferences = this.getSharedPreferences("PRODUCT_SEARCH", MODE_PRIVATE);
        getSharedPreferences("SELECT_LANGUAGE", MODE_PRIVATE);

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults match those in ScannerActivity.onCreate, so a switch shows the state the
        // scanner will actually use.
        openLinkEnabled = defaultPreferences.getBoolean("OPENLINK", false);
        vibrateEnabled = defaultPreferences.getBoolean("VIBRATE", true);
        beepEnabled = defaultPreferences.getBoolean("BEEP", false);
        copyEnabled = defaultPreferences.getBoolean("COPY", false);
        Log.d("Switch State=5", "" + productIndex);

        openLinkSwitch.setChecked(openLinkEnabled);
        vibrateSwitch.setChecked(vibrateEnabled);
        beepSwitch.setChecked(beepEnabled);
        copySwitch.setChecked(copyEnabled);


        openLinkSwitch.setOnCheckedChangeListener(new SettingOpenLinkSwitchListener(this));


        vibrateSwitch.setOnCheckedChangeListener(new SettingVibrateSwitchListener(this));

        beepSwitch.setOnCheckedChangeListener(new SettingBeepSwitchListener(this));

        copySwitch.setOnCheckedChangeListener(new SettingCopySwitchListener(this));


        domainLayout.setOnClickListener(new DomainLayoutClickListener(this));

    }
    /**
     * Assigned in onCreate; the save methods depend on it and must not run before then.
     */
    public SharedPreferences defaultPreferences;

    public void saveOpenLink(Boolean isChecked) {
        // commit() writes synchronously, so ScannerActivity sees the new value the next time it is
        // created.
        defaultPreferences.edit().putBoolean("OPENLINK", isChecked).commit();
    }

    public void saveVibrate(Boolean isVibrate) {
        defaultPreferences.edit().putBoolean("VIBRATE", isVibrate).commit();
    }

    public void saveBeep(Boolean isBeep) {
        defaultPreferences.edit().putBoolean("BEEP", isBeep).commit();
    }
    public int selectedIndex;

    public void saveCopy(Boolean isCopy) {
        defaultPreferences.edit().putBoolean("COPY", isCopy).commit();
    }

    /**
     * Both keys go through one editor and one commit, so they change together; for example,
     * position 11 with ".co.uk".
     */
    public void saveProduct(int position, String domain) {

        SharedPreferences.Editor editor = productPreferences.edit();
        editor.putInt("PRODUCT", position);
        editor.putString("PRODUCTS", domain);
        editor.commit();
    }

    /**
     * which is the row to preselect as an index into items; AlertDialog treats -1 as no selection.
     * Cancel has a null listener, so it only dismisses the dialog.
     */
    public void showDomainDialog(int which) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = this.getResources().getString(R.string.domain_list);
        builder.setTitle(title);
        // The list order defines the indices, so reordering it changes which domain a stored
        // PRODUCT index refers to.
        final String[] items = {".com", ".com.au", ".com.br", ".cz", ".fr", ".de", ".it", ".co.jp", ".nl", ".es", ".ch", ".co.uk", ".at", ".be", ".ca", ".dk", ".co.in", ".com.mx", ".no", ".pl", ".ru", ".se", ".com.tr"};
        DomainSelectListener adapter = new DomainSelectListener(this, items);
        builder.setSingleChoiceItems(items, which, adapter);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DomainOkListener(this));
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alert = builder.create();
        alert.show();
    }


    public String selectedDomain;

}
