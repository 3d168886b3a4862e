/*
 * Hosts a two-page, tabbed pager. onCreate colors the status bar and the tab strip, then fills a
 * SectionsPagerAdapter with the app.history2 fragment titled by title_save at page 0 and the
 * app.history fragment titled by title_history at page 1. It then links the tabs to the pager and
 * opens the page named by an optional TabNumber extra. Selecting a tab scrolls the pager, and both
 * back and up close the screen.
 */
package com.talbebex.qrbarcodescanner.activity;

import adapter.SectionsPagerAdapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.talbebex.qrbarcodescanner.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.history.HistoryFragment;


public class HistoryDataActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_data);

        Window window = this.getWindow();
        // setStatusBarColor exists only from Lollipop on, so older releases keep the theme's
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        // getSupportActionBar is used without a null check, so the theme must supply an action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(this.getResources().getString(R.string.headHistory));
        getSupportActionBar().setElevation(0f);
        tabLayout = findViewById(R.id.tablayout_id);
        tabLayout.setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));

        viewPager = findViewById(R.id.viewpager_id);

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        app.history2.HistoryFragment savedFragment = new app.history2.HistoryFragment();
        String saveTitle = this.getResources().getString(R.string.title_save);
        // fragmentList and titleList are filled in step, so index i of each describes page i. The
        // order of these adds fixes which fragment is page 0 and which is page 1.
        adapter.fragmentList.add(savedFragment);
        adapter.titleList.add(saveTitle);
        HistoryFragment historyFragment = new HistoryFragment();
        historyFragment.setArguments(new Bundle());
        String historyTitle = this.getResources().getString(R.string.title_history);
        adapter.fragmentList.add(historyFragment);
        adapter.titleList.add(historyTitle);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        final Intent intent = getIntent();
        if (intent.hasExtra("TabNumber")) {
            final String tabNumber = intent.getExtras().getString("TabNumber");
            Log.e("TabNumberFriendList", tabNumber);
            selectTab(tabNumber);
        }

    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    /**
     * Only "0" and "1" move the pager. Any other value leaves it on page 0, where the adapter
     * starts.
     */
    public void selectTab(String tabNumber) {

        if (tabNumber.equals("0")) {
            viewPager.setCurrentItem(0);
        } else if (tabNumber.equals("1")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // The true flag makes the pager scroll smoothly to the tapped tab's page.
        viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history_activity, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the screen even when super.onBackPressed was consumed by something else, such as
        // a fragment back stack.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
