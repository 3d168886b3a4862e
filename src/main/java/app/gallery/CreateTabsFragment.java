/*
 * Builds its whole view in code as a FragmentTabHost. The host loads EntryTypeFragment and
 * BarcodeTypeFragment into R.id.tabFragmentContainer through the child fragment manager.
 * onCreateView creates and sets up the host, adds both tabs with small argument bundles and paints
 * the first title colours. It then attaches CreateTabChangeListener, which later reads the public
 * tabHost field to recolour the titles. The order in which tabs are added fixes the widget child
 * indexes that both this class and the listener rely on.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.barcodetype.BarcodeTypeFragment;
import app.qrscan.entry.EntryTypeFragment;
import com.talbebex.qrbarcodescanner.R;

/**
 * Hosts two tabs: entry types at index 0 as "Tab1", barcode types at index 1 as "Tab2".
 */
public class CreateTabsFragment extends Fragment {
    /**
     * Public so that CreateTabChangeListener can reach the tab widget. Each onCreateView replaces
     * it with a new host.
     */
    public FragmentTabHost tabHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("Arraylist", "onAttach Create");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("SCANGALLARY", "Create1 Activity call resume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SCANGALLARY", "Craete Activity call resume");
        this.setHasOptionsMenu(true);
        this.tabHost = new FragmentTabHost(this.getActivity());
        // setup must come before any addTab, because the tabs use this child fragment manager and
        // container.
        this.tabHost.setup(this.getActivity(), this.getChildFragmentManager(), R.id.tabFragmentContainer);
        // FragmentTabHost hands this bundle to the tab's fragment as its arguments when it creates
        // that fragment.
        Bundle enterBundle = new Bundle();
        enterBundle.putInt("Arg for Frag1", 1);
        this.tabHost.addTab(this.tabHost.newTabSpec("Tab1").setIndicator(this.getResources().getString(R.string.txtEnter)), EntryTypeFragment.class, enterBundle);
        Bundle barcodeBundle = new Bundle();
        barcodeBundle.putInt("Arg for Frag2", 2);
        this.tabHost.addTab(this.tabHost.newTabSpec("Tab2").setIndicator(this.getResources().getString(R.string.txtGallary)), BarcodeTypeFragment.class, barcodeBundle);
        // Sets the starting colours for Tab1 as selected, matching the listener's non-"Tab2"
        // branch. The listener is attached only afterwards.
        this.tabHost.getTabWidget().setCurrentTab(0);
        ((TextView) this.tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00ffff"));
        ((TextView) this.tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
        this.tabHost.setBackgroundColor(this.getResources().getColor(R.color.lightblu));
        // Tab ids "Tab1"/"Tab2" must stay in step with the ids this listener compares against.
        this.tabHost.setOnTabChangedListener(new CreateTabChangeListener(this));
        // The tab host itself is the fragment's root view; no layout is inflated.
        return this.tabHost;
    }
}
