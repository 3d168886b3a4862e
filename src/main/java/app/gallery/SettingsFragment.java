/*
 * Builds the settings page. Four switches start from the default shared preferences, and each gets
 * a listener that writes its key (OPENLINK, VIBRATE, BEEP, COPY) back on change; the scanner
 * re-reads the last three before every scan. The listeners write through the public
 * defaultPreferences field, so it must be set before any switch can fire.
 */
package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.talbebex.qrbarcodescanner.R;

public class SettingsFragment extends Fragment {


    public int selectedIndex;
    /**
     * Filled by DomainSelectListener when a domain is picked; this class does not store them in
     * preferences.
     */
    public String selectedDomain;
    public boolean openLinkEnabled;
    public boolean vibrateEnabled;
    public boolean beepEnabled;
    public boolean copyEnabled;
    public Context context;
    public Switch openLinkSwitch;
    public Switch vibrateSwitch;
    public Switch beepSwitch;
    public Switch copySwitch;
    public int productIndex;
    public RelativeLayout domainLayout;
    public SharedPreferences productPreferences;


    public SharedPreferences defaultPreferences;

    public View rootView;

    // Fragment resume.
    @Override
    public void onResume() {
        super.onResume();
        Log.d("SCANGALLARY", "Setting1 Activity call resume");

    }


    // Fragment view creation.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.sca_setting, container, false);
        context = getContext();
        Log.d("SCANGALLARY", "Setting Activity call resume");
        setHasOptionsMenu(true);

        openLinkSwitch = (Switch) rootView.findViewById(R.id.openlinkSwitch);
        vibrateSwitch = (Switch) rootView.findViewById(R.id.vibrateSwitch);
        beepSwitch = (Switch) rootView.findViewById(R.id.beepSwitch);
        copySwitch = (Switch) rootView.findViewById(R.id.copyClipboardSwitch);
        domainLayout = (RelativeLayout) rootView.findViewById(R.id.product_view);
        // Product search settings live in their own private preferences file, apart from the
        // default preferences used by the switches.
        productPreferences = getActivity().getSharedPreferences("PRODUCT_SEARCH", Context.MODE_PRIVATE);
        getActivity().getSharedPreferences("SELECT_LANGUAGE", Context.MODE_PRIVATE);

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        openLinkEnabled = defaultPreferences.getBoolean("OPENLINK", false);
        // Defaults match the scanner's, so a fresh install shows vibrate on and the rest off,
        // which is also how the scanner behaves.
        vibrateEnabled = defaultPreferences.getBoolean("VIBRATE", true);
        beepEnabled = defaultPreferences.getBoolean("BEEP", false);
        copyEnabled = defaultPreferences.getBoolean("COPY", false);


        Log.d("Switch State=5", "" + productIndex);

        // Switches are set before their listeners are attached, so these initial setChecked calls
        // write nothing back to the preferences.
        openLinkSwitch.setChecked(openLinkEnabled);
        vibrateSwitch.setChecked(vibrateEnabled);
        beepSwitch.setChecked(beepEnabled);
        copySwitch.setChecked(copyEnabled);

        // Each listener receives this fragment and reaches the preferences through
        // defaultPreferences, which is assigned above.
        openLinkSwitch.setOnCheckedChangeListener(new OpenLinkListener(this));

        vibrateSwitch.setOnCheckedChangeListener(new VibrateListener(this));

        beepSwitch.setOnCheckedChangeListener(new BeepListener(this));

        copySwitch.setOnCheckedChangeListener(new CopyListener(this));


        domainLayout.setOnClickListener(new DomainLayoutClickListener(this));








        return rootView;
    }
}
