/*
 * Hosts a two-page ViewPager: page 0 is EntryTypeFragment and page 1 is BarcodeTypeFragment, each
 * titled from string resources. onCreate builds the adapter, binds the TabLayout to the pager, and
 * jumps to a page when the launching Intent carries a TabNumber string. Back and Up both finish
 * this activity.
 */
package com.talbebex.qrbarcodescanner.activity;

import adapter.SectionsPagerAdapter;

import app.barcodetype.BarcodeTypeFragment;

import app.qrscan.entry.EntryTypeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.talbebex.qrbarcodescanner.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

public class CreateQrcodeActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    public ViewPager viewPager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_qrcode);
        viewPager = findViewById(R.id.viewPagerScan);
        setupViewPager(viewPager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.LabelInputScreenTitle));
        getSupportActionBar().setElevation(0.0F);
        TabLayout tabLayout = findViewById(R.id.tabScans);
        tabLayout.setupWithViewPager(viewPager);


        // select the tab requested by the calling screen
        Intent intent = getIntent();
        // Without a TabNumber extra the pager stays on page 0. With one, selectTab maps "0" and
        // "1" to those pages, and any other value, such as "2", leaves the page unchanged.
        if(intent.hasExtra("TabNumber")) {
            String tabExtra = intent.getExtras().getString("TabNumber");
            Log.e("TabNumberFriendList",tabExtra);
            selectTab(tabExtra);
        }
    }

    public void selectTab(String tabNumber){
        if(tabNumber.equals("0")){
            viewPager.setCurrentItem(0);
        }
        else if(tabNumber.equals("1")){
            viewPager.setCurrentItem(1);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        SectionsPagerAdapter viewPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Fragments and titles are added in matching order, so entry i of fragmentList pairs with
        // entry i of titleList. The indices used by selectTab depend on this order.
        viewPagerAdapter.fragmentList.add(new EntryTypeFragment());
        viewPagerAdapter.titleList.add(getResources().getString(R.string.ScanTabLabelIrCode));
        viewPagerAdapter.fragmentList.add(new BarcodeTypeFragment());
        viewPagerAdapter.titleList.add(getResources().getString(R.string.BarcodeLabel));
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager moves to the tab's position with a smooth scroll.
        viewPager.setCurrentItem(tab.getPosition(),true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override public void onBackPressed() {
        // Back button pressed. Close this screen
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever is below it on the back stack. The history
        // result screen instead launches a new activity.
        finish();
        return true;
    }

    /**
     * These lifecycle overrides only call the superclass and add no behavior.
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onStart() {
        super.onStart();
    }

}
