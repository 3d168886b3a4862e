/*
 * Recolours the two tab titles of CreateTabsFragment's FragmentTabHost whenever the selection
 * changes: cyan #00ffff for the selected tab, white #ffffff for the other. It looks up the
 * widget's children by position on every call, so both tabs must exist before the listener fires.
 */
package app.gallery;

import android.graphics.Color;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * Highlights the selected tab title. "Tab2" lights child 1 and any other id lights child 0, so
 * this depends on the order the fragment adds its tabs.
 */
public class CreateTabChangeListener implements TabHost.OnTabChangeListener {
    public final CreateTabsFragment owner;

    public CreateTabChangeListener(CreateTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Each branch sets both titles, so no colour is left over from the previous selection.
        if (tabId.equals("Tab2")) {
            ((TextView) owner.tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00ffff"));
            ((TextView) owner.tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
        } else {
            ((TextView) owner.tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) owner.tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00ffff"));
        }
    }
}
