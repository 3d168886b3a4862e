/*
 * Builds a two-tab history screen in code. A FragmentTabHost shows app.history2.HistoryFragment in
 * the first tab and app.history.HistoryFragment in the second, each with its own argument bundle.
 * The host is returned as this fragment's view, starts on tab 0 with a cyan title, and hands later
 * tab switches to HistoryTabChangeListener for recoloring.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.history.HistoryFragment;
import com.talbebex.qrbarcodescanner.R;

public class HistoryTabsFragment extends Fragment {
    public FragmentTabHost tabHost;

    @Override
    public void onResume() {
        super.onResume();
        Log.d("SCANGALLARY", "History1 Activity call resume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SCANGALLARY", "History Activity call resume");
        this.setHasOptionsMenu(true);
        this.tabHost = new FragmentTabHost(this.getActivity());
        // setup must run before any addTab call, and the tab contents are placed in the
        // tabFragmentContainer view through the child fragment manager.
        this.tabHost.setup(this.getActivity(), this.getChildFragmentManager(), R.id.tabFragmentContainer);
        Bundle scanBundle = new Bundle();
        scanBundle.putInt("Arg for Frag1", 1);
        // The tags "Tab1" and "Tab2" must match the strings HistoryTabChangeListener compares
        // against.
        tabHost.addTab(this.tabHost.newTabSpec("Tab1").setIndicator(this.getResources().getString(R.string.txtScanHistort)), app.history2.HistoryFragment.class, scanBundle);
        Bundle historyBundle = new Bundle();
        historyBundle.putInt("Arg for Frag2", 2);
        tabHost.addTab(this.tabHost.newTabSpec("Tab2").setIndicator(this.getResources().getString(R.string.txtGenerateHistory)), HistoryFragment.class, historyBundle);
        tabHost.getTabWidget().setCurrentTab(0);
        ((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00ffff"));
        ((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
        tabHost.setBackgroundColor(this.getResources().getColor(R.color.lightblu));
        tabHost.setOnTabChangedListener(new HistoryTabChangeListener(this));
        return tabHost;
    }
}
