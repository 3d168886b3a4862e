/*
 * Recolors the tab titles of HistoryTabsFragment's tab host when the selection changes, turning
 * the chosen title cyan and the other white. Only the tabs at indices 0 and 1 are handled.
 */
package app.gallery;

import android.graphics.Color;
import android.widget.TabHost;
import android.widget.TextView;

public class HistoryTabChangeListener implements TabHost.OnTabChangeListener {
    public final HistoryTabsFragment owner;

    public HistoryTabChangeListener(HistoryTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Matching is by the tab tag strings set in HistoryTabsFragment, and any id other than
        // "Tab2" is treated as the first tab.
        if (tabId.equals("Tab2")) {
            ((TextView) owner.tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00ffff"));
            ((TextView) owner.tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
        } else {
            ((TextView) owner.tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) owner.tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00ffff"));
        }
    }

}
