package app.scanner.listeners;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.activity.Main2Activity;
import com.google.android.material.tabs.TabLayout;

import util.AppUtils;

/**
 * Shows or hides the shortcut buttons so they fit whichever of the four tabs is selected.
 */
public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final Main2Activity activity;

    public MainTabSelectedListener(Main2Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.e("onTabSelected", AppUtils.startLog("onTabSelected").append(tab.getPosition()).toString());
        // Each position hides its own shortcut among scan, history, create and settings. It also
        // shows exactly one extra button: share for 0, rate for 1, market for 2, more for 3.
        if (tab.getPosition() == 0) {
            activity.scanTab.setVisibility(View.GONE);
            activity.historyTab.setVisibility(View.VISIBLE);
            activity.createTab.setVisibility(View.VISIBLE);
            activity.settingsTab.setVisibility(View.VISIBLE);
            activity.shareTab.setVisibility(View.VISIBLE);
            activity.rateTab.setVisibility(View.GONE);
            activity.marketTab.setVisibility(View.GONE);
            activity.moreTab.setVisibility(View.GONE);
        }
        // The checks are independent ifs, so a position outside 0 to 3 leaves every visibility
        // unchanged.
        if (tab.getPosition() == 1) {
            activity.scanTab.setVisibility(View.VISIBLE);
            activity.historyTab.setVisibility(View.GONE);
            activity.createTab.setVisibility(View.VISIBLE);
            activity.settingsTab.setVisibility(View.VISIBLE);
            activity.shareTab.setVisibility(View.GONE);
            activity.rateTab.setVisibility(View.VISIBLE);
            activity.marketTab.setVisibility(View.GONE);
            activity.moreTab.setVisibility(View.GONE);
        }
        if (tab.getPosition() == 2) {
            activity.scanTab.setVisibility(View.VISIBLE);
            activity.historyTab.setVisibility(View.VISIBLE);
            activity.createTab.setVisibility(View.GONE);
            activity.settingsTab.setVisibility(View.VISIBLE);
            activity.shareTab.setVisibility(View.GONE);
            activity.rateTab.setVisibility(View.GONE);
            activity.marketTab.setVisibility(View.VISIBLE);
            activity.moreTab.setVisibility(View.GONE);
        }
        if (tab.getPosition() == 3) {
            activity.scanTab.setVisibility(View.VISIBLE);
            activity.historyTab.setVisibility(View.VISIBLE);
            activity.createTab.setVisibility(View.VISIBLE);
            activity.settingsTab.setVisibility(View.GONE);
            activity.shareTab.setVisibility(View.GONE);
            activity.rateTab.setVisibility(View.GONE);
            activity.marketTab.setVisibility(View.GONE);
            activity.moreTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unselect and reselect need no work, because the next onTabSelected sets every button's
     * visibility again.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
