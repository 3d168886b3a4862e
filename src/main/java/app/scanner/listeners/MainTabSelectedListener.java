/*
 * Tab-selection callback for Main2Activity that toggles eight container views held as public
 * fields on the activity. Only positions 0 through 3 are handled. Any other position matches no
 * branch and leaves every container as it was. Unselect and reselect callbacks are empty, so all
 * visibility changes happen in onTabSelected.
 */
package app.scanner.listeners;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.activity.Main2Activity;
import com.google.android.material.tabs.TabLayout;

import util.AppUtils;

/**
 * Shows the selected tab's Alt container in place of its plain one, and the plain one on the rest.
 */
public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final Main2Activity activity;

    public MainTabSelectedListener(Main2Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The log is written at error level, with the tab position appended to the builder's text.
        Log.e("onTabSelected", AppUtils.builder("onTabSelected").append(tab.getPosition()).toString());
        // Each position hides its own tab's plain container and shows its Alt one; the other three
        // tabs show their plain container and hide the Alt one.
        if (tab.getPosition() == 0) {
            // After position 0, firstTabAltContainer is the only visible Alt container, and tabs
            // two, three and four show their plain containers.
            activity.firstTabContainer.setVisibility(View.GONE);
            activity.secondTabContainer.setVisibility(View.VISIBLE);
            activity.thirdTabContainer.setVisibility(View.VISIBLE);
            activity.fourthTabContainer.setVisibility(View.VISIBLE);
            activity.firstTabAltContainer.setVisibility(View.VISIBLE);
            activity.secondTabAltContainer.setVisibility(View.GONE);
            activity.thirdTabAltContainer.setVisibility(View.GONE);
            activity.fourthTabAltContainer.setVisibility(View.GONE);
        }
        // The checks are separate ifs rather than else-ifs, but a tab has one position, so at most
        // one branch runs per call.
        if (tab.getPosition() == 1) {
            activity.firstTabContainer.setVisibility(View.VISIBLE);
            activity.secondTabContainer.setVisibility(View.GONE);
            activity.thirdTabContainer.setVisibility(View.VISIBLE);
            activity.fourthTabContainer.setVisibility(View.VISIBLE);
            activity.firstTabAltContainer.setVisibility(View.GONE);
            activity.secondTabAltContainer.setVisibility(View.VISIBLE);
            activity.thirdTabAltContainer.setVisibility(View.GONE);
            activity.fourthTabAltContainer.setVisibility(View.GONE);
        }
        if (tab.getPosition() == 2) {
            activity.firstTabContainer.setVisibility(View.VISIBLE);
            activity.secondTabContainer.setVisibility(View.VISIBLE);
            activity.thirdTabContainer.setVisibility(View.GONE);
            activity.fourthTabContainer.setVisibility(View.VISIBLE);
            activity.firstTabAltContainer.setVisibility(View.GONE);
            activity.secondTabAltContainer.setVisibility(View.GONE);
            activity.thirdTabAltContainer.setVisibility(View.VISIBLE);
            activity.fourthTabAltContainer.setVisibility(View.GONE);
        }
        if (tab.getPosition() == 3) {
            activity.firstTabContainer.setVisibility(View.VISIBLE);
            activity.secondTabContainer.setVisibility(View.VISIBLE);
            activity.thirdTabContainer.setVisibility(View.VISIBLE);
            activity.fourthTabContainer.setVisibility(View.GONE);
            activity.firstTabAltContainer.setVisibility(View.GONE);
            activity.secondTabAltContainer.setVisibility(View.GONE);
            activity.thirdTabAltContainer.setVisibility(View.GONE);
            activity.fourthTabAltContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is restored on unselect, because the next onTabSelected call sets all eight
     * containers itself.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does not rerun the toggling, so the visibilities from its first
     * selection stay in place.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
