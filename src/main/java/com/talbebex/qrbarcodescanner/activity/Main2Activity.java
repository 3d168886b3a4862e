/*
 * Main screen that shows four fragments in a ViewPager linked to a TabLayout. It also offers an
 * options menu for sharing, rating, a web page and a developer link, and shows a rating dialog on
 * back press. onCreate fills the adapter and links the tabs, gives each tab a custom view, and
 * moves to a page chosen by the "TabNumber" extra. It then requests permissions and bumps a launch
 * counter in the "mypref" preferences. Tab changes go through onTabSelected, which moves the pager
 * and updates the action bar title, tab colours and menu. viewPager, tabLayout and preferences are
 * set in onCreate and read by the other methods, so those methods depend on onCreate having run
 * first.
 */
package com.talbebex.qrbarcodescanner.activity;

import app.gallery.CreateTabsFragment;
import app.gallery.HistoryTabsFragment;
import app.gallery.ScanFragment;
import app.gallery.SettingsFragment;

import helper.PreferenceHelper;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.talbebex.qrbarcodescanner.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

import adapter.SectionsPagerAdapter;
import app.info.AppInfo;
import app.scanner.listeners.MainTabSelectedListener;
import app.scanner.listeners.MainOneStarListener;
import app.scanner.listeners.MainTwoStarsListener;
import app.scanner.listeners.MainThreeStarsRateListener;
import app.scanner.listeners.MainFourStarsRateListener;
import app.scanner.listeners.MainFiveStarsRateListener;
import app.scanner.listeners.MainFinishListener;
import app.scanner.listeners.MainDismissDialogListener;

/**
 * Main screen with four pages in a ViewPager and matching tabs. It registers itself as the tab
 * listener in onCreate, so onTabSelected, onTabUnselected and onTabReselected run on tab changes.
 */
public class Main2Activity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Assigned in onCreate; selectTab and onTabSelected dereference it, so they must not run
     * before onCreate.
     */
    public ViewPager viewPager;

    /**
     * Two containers per tab, all taken from one inflated custom_tab view: a plain one and an Alt
     * one. When a "TabNumber" extra is present, onCreate shows the Alt container for the target
     * tab and the plain ones for the rest.
     */
    public LinearLayout firstTabContainer, secondTabContainer, thirdTabContainer, fourthTabContainer, firstTabAltContainer, secondTabAltContainer, thirdTabAltContainer, fourthTabAltContainer;
    public TabLayout tabLayout;
    /**
     * Assigned on each call to incrementRepeatCount.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Holds the "mypref" file; it must be set before incrementRepeatCount runs.
     */
    public SharedPreferences preferences;
    /**
     * The launch intent's "stuff" string extra, or null when the intent has none.
     */
    public String stuffExtra;
    public PreferenceHelper preferenceHelper;
    /**
     * Default passed to getBoolean("isbool"), so the lookup yields true when the key has never
     * been stored.
     */
    public Boolean booleanFlag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main2);

        Log.e("Main", "MainActivity Call");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        this.setSupportActionBar(toolbar);

        this.viewPager = findViewById(R.id.container);
        // Overwritten below with 3, which keeps all four pages alive because each page then has
        // every other page within three positions.
        this.viewPager.setOffscreenPageLimit(2);

        // Same ViewPager as this.viewPager under a local name.
        final ViewPager pager = this.viewPager;

        // fragmentList and titleList are filled in parallel, so the add order fixes the pages: 0
        // scan, 1 history, 2 create, 3 settings. The titles used are tab_title_2, tab_title_3,
        // tab_title_1 and tab_title_4 in that order.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this.getSupportFragmentManager());

        ScanFragment scan = new ScanFragment();
        String scanTitle = this.getResources().getString(R.string.tab_title_2);
        sectionsPagerAdapter.fragmentList.add(scan);
        sectionsPagerAdapter.titleList.add(scanTitle);

        HistoryTabsFragment history = new HistoryTabsFragment();
        String historyTitle = this.getResources().getString(R.string.tab_title_3);
        sectionsPagerAdapter.fragmentList.add(history);
        sectionsPagerAdapter.titleList.add(historyTitle);

        CreateTabsFragment camera = new CreateTabsFragment();
        String cameraTitle = this.getResources().getString(R.string.tab_title_1);
        sectionsPagerAdapter.fragmentList.add(camera);
        sectionsPagerAdapter.titleList.add(cameraTitle);

        SettingsFragment setting = new SettingsFragment();
        String settingTitle = this.getResources().getString(R.string.tab_title_4);
        sectionsPagerAdapter.fragmentList.add(setting);
        sectionsPagerAdapter.titleList.add(settingTitle);

        // Set only after both lists are complete, so the pager sees all four pages at once.
        pager.setAdapter(sectionsPagerAdapter);
        pager.setOffscreenPageLimit(3);

        this.tabLayout = findViewById(R.id.tabs);
        // Creates one tab per adapter page. getTabAt(0) through getTabAt(3) below return tabs only
        // because the adapter holds exactly four pages.
        tabLayout.setupWithViewPager(this.viewPager);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; each of the eight containers is a child of this single view.
        View containerView = inflater.inflate(R.layout.custom_tab, null, false);
        /****** View for the first Tab *****/
        firstTabContainer = containerView.findViewById(R.id.tabImageLayoutFirst);
        /****** View for the second Tab *****/
        secondTabContainer = containerView.findViewById(R.id.tabImageLayoutSecond);
        /****** View for the Third Tab *****/
        thirdTabContainer = containerView.findViewById(R.id.tabImageLayoutThird);
        /****** View for the FOurth Tab *****/
       fourthTabContainer = containerView.findViewById(R.id.tabImageLayoutFourth);
        /****** View for the Selected First Tab *****/
        firstTabAltContainer = containerView.findViewById(R.id.tabImageLayoutFirst2);
        /****** View for the Selected second Tab *****/
       secondTabAltContainer = containerView.findViewById(R.id.tabImageLayoutSecond2);
        /****** View for the Selected third Tab *****/
        thirdTabAltContainer = containerView.findViewById(R.id.tabImageLayoutThird2);
        /****** View for the Selected fourth Tab *****/
        fourthTabAltContainer = containerView.findViewById(R.id.tabImageLayoutFourth2);
        /****** Now get the reference to Tab and set the custom layout to the tab *******/
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        firstTab.setCustomView(firstTabContainer);
        /****** Get the Referrence to second Tab ********/
        TabLayout.Tab secondTab = tabLayout.getTabAt(1);
        secondTab.setCustomView(secondTabContainer);

        /****** Get the Referrence to Third  Tab ********/
        TabLayout.Tab thirdTab = tabLayout.getTabAt(2);
        thirdTab.setCustomView(thirdTabContainer);
        /****** Get the Referrence to FOurth  Tab ********/
        TabLayout.Tab fourthTab = tabLayout.getTabAt(3);
        fourthTab.setCustomView(fourthTabContainer);


        /****** Get the Referrence to First Tab ********/
        TabLayout.Tab firstTab2 = tabLayout.getTabAt(0);
        // getTabAt(0) to getTabAt(3) are asked for again, so these four blocks work on the same tabs
        // as the ones above, now setting the Alt containers as their custom views.
        firstTab2.setCustomView(firstTabAltContainer);

        /****** Get the Referrence to second Tab ********/
        TabLayout.Tab secondTab2 = tabLayout.getTabAt(1);
        secondTab2.setCustomView(secondTabAltContainer);

        /******** Get the reference to third Tab *******/
        TabLayout.Tab thirdTab2 = tabLayout.getTabAt(2);
        thirdTab2.setCustomView(thirdTabAltContainer);

        /******** Get the reference to Fourth Tab ******/
        TabLayout.Tab fourthTab2 = tabLayout.getTabAt(3);
        fourthTab2.setCustomView(fourthTabAltContainer);


        /*** When manual selection of tab happens , update UI of the tab ****/
        tabLayout.setOnTabSelectedListener(this);


        Intent launchIntent = getIntent();


        // Without this extra the pager stays on page 0 and no container visibility is changed. The
        // extra must be a String, because tabNumber is dereferenced below.
        if (launchIntent.hasExtra("TabNumber")) {
            String tabNumber = launchIntent.getExtras().getString("TabNumber");
            Log.e("TabNumberFriendList", tabNumber);
            // "2" hides the second plain container and shows its Alt one; selectTab then maps "2"
            // to page 1.
            if (tabNumber.equals("2")) {
                firstTabContainer.setVisibility(View.VISIBLE);
                secondTabContainer.setVisibility(View.GONE);
                thirdTabContainer.setVisibility(View.VISIBLE);
                fourthTabContainer.setVisibility(View.VISIBLE);

                firstTabAltContainer.setVisibility(View.GONE);
                secondTabAltContainer.setVisibility(View.VISIBLE);
                thirdTabAltContainer.setVisibility(View.GONE);
                fourthTabAltContainer.setVisibility(View.GONE);
                if (getIntent() != null) {
                    stuffExtra = launchIntent.getStringExtra("stuff");

                }
                Log.d("masssdasadas", String.valueOf(this.stuffExtra));
            }

            // "1" shows the third Alt container; selectTab maps "1" to page 2.
            if (tabNumber.equals("1")) {
                firstTabContainer.setVisibility(View.VISIBLE);
                secondTabContainer.setVisibility(View.VISIBLE);
                thirdTabContainer.setVisibility(View.GONE);
                fourthTabContainer.setVisibility(View.VISIBLE);

                firstTabAltContainer.setVisibility(View.GONE);
                secondTabAltContainer.setVisibility(View.GONE);
                thirdTabAltContainer.setVisibility(View.VISIBLE);
                fourthTabAltContainer.setVisibility(View.GONE);
            }
            // Runs for any value. "0" moves to page 0 without touching visibility, and other
            // strings leave the page unchanged. Because this activity is already registered as tab
            // listener, onTabSelected runs for the page chosen here.
            selectTab(tabNumber);



        }

        // Added on top of this activity's own listener, so both receive tab callbacks from now on.
        // It is added after selectTab, so it does not see the initial page choice.
        tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));
        // The boolean result is not used. The request uses code 1, which
        // onRequestPermissionsResult has no case for.
        checkPermissions();
        this.getSharedPreferences("SELECT_LANGUAGE", MODE_PRIVATE);
        preferences = getSharedPreferences("mypref", MODE_PRIVATE);
        // Increments only while the stored count is at most 4. From 0, launches one to five raise
        // it to 5, and later launches leave it at 5.
        if (preferences.getInt("repeat_value", 0) <= 4)
        incrementRepeatCount();
        // Read again whether or not "TabNumber" was present, so stuffExtra is set on every launch.
        if (this.getIntent() != null) {
            this.stuffExtra = launchIntent.getStringExtra("stuff");

        }
        Log.d("ewewewewewew", String.valueOf(stuffExtra));

        preferenceHelper = new PreferenceHelper(this);

        // Both branches only log the stored value.
        if (preferenceHelper.getBoolean("isbool", booleanFlag)) {
            Log.e("robin  ", "" + preferenceHelper.getBoolean("isbool", booleanFlag));
        } else {
            Log.e("robinFalse  ", "" + preferenceHelper.getBoolean("isbool", booleanFlag));
        }
    }

    /**
     * Maps the string to a page: "0" to 0, "2" to 1, "1" to 2. Any other value, including "3",
     * leaves the current page, and tabIndex must not be null.
     */
    public void selectTab(String tabIndex) {
        Log.e("robintab",""+tabIndex);
        if (tabIndex.equals("2")) {
            viewPager.setCurrentItem(1);

        } else if (tabIndex.equals("1")) {
            viewPager.setCurrentItem(2);

        } else if (tabIndex.equals("0")) {
            viewPager.setCurrentItem(0);

        }
    }

    /**
     * Decodes the share drawable and writes it as a PNG to image.png in the external cache,
     * replacing any earlier copy. It then offers the file and the store link through a chooser,
     * and any failure is rethrown as a RuntimeException.
     */
    public final void shareImage() {
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.share);
        File file = new File(getExternalCacheDir() + "/image.png");

        try (FileOutputStream ostream = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless.
            icon.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.flush();
            ostream.close();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT,  "https://play.google.com/store/apps/details?id=" + this.getPackageName());
            // FileProvider only returns a URI if a provider with the authority package name +
            // ".provider" is declared and its paths cover this file.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getPackageName() +
                    ".provider", file));
            this.startActivity(Intent.createChooser(intent, "Share Image using"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returning true displays the inflated menu; invalidateOptionsMenu in onTabSelected makes this
     * run again.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d("Menu","menu call");
        this.getMenuInflater().inflate(R.menu.item_share, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.share_app:
                // When the read permission is missing, nothing is shared. A request with code 3 is
                // made instead, and its result reaches no case in onRequestPermissionsResult, so
                // the user has to tap share again after granting.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                }
                break;
            case R.id.rateapp:
                openPlayStore();
                break;
            case R.id.privacypolicy:
                // The WebActivity is opened only when isNetworkAvailable reports a connected or
                // connecting network.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), WebActivity.class));
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.more_app:
                if (isNetworkAvailable()) {
                    // The link is opened with ACTION_VIEW; if no app can handle it, the catch
                    // shows a toast instead of crashing.
                    String developerUrl = AppInfo.DEVELOPER_URL;
                    Uri uriUrl = Uri.parse(developerUrl);
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                    try {
                        startActivity(launchBrowser);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }


        // The four menu items are reported as handled; other ids went on to the pages' fragments.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled. The codes used in this class, 1 and 3, match no case and
        // are ignored.
        switch (requestCode) {
            case 0: {
                // Passes only when results exist and there is one per permission; the loop reads
                // each result but acts on none, and either branch only logs.
                if (grantResults.length > 0
                        && grantResults.length == permissions.length) {
                    for (int i = 0; i < permissions.length; i++) {

                        final int grantResult = grantResults[i];
                    }
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {

                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
            }
        }
    }


    /**
     * super is not called, so back never finishes the activity here; each press builds and shows a
     * new rating dialog.
     */
    public void onBackPressed() {
        // custom dialog
        final Dialog dialogRateus = new Dialog(Main2Activity.this, R.style.CustomDialog);
        // Tapping outside the dialog cancels it.
        dialogRateus.setCanceledOnTouchOutside(true);

        dialogRateus.setContentView(R.layout.dialog_rateus);
        dialogRateus.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        ImageView ivFinishRateus = dialogRateus.findViewById(R.id.ivFinishRateus);
        ImageView imgOne = dialogRateus.findViewById(R.id.imgOne);
        ImageView imgTwo = dialogRateus.findViewById(R.id.imgTwo);
        ImageView imgThree = dialogRateus.findViewById(R.id.imgThree);
        ImageView imgFour = dialogRateus.findViewById(R.id.imgFour);
        ImageView imgFive = dialogRateus.findViewById(R.id.imgFive);
        ImageView ivDialogCancelRateus = dialogRateus.findViewById(R.id.ivDialogCancelRateus);
        // Each star listener gets the activity, then the tapped image first, then the other four.
        imgOne.setOnClickListener(new MainOneStarListener(this, imgOne,imgTwo,
                imgThree, imgFour, imgFive));

        imgTwo.setOnClickListener(new MainTwoStarsListener(this, imgTwo,imgOne,
                imgThree, imgFour, imgFive));

        imgThree.setOnClickListener(new MainThreeStarsRateListener(this, imgThree,imgOne,
                imgTwo, imgFour, imgFive));

        imgFour.setOnClickListener(new MainFourStarsRateListener(this, imgFour,imgOne,
                imgTwo, imgThree, imgFive));

        // The last two images go in as imgFour then imgThree.
        imgFive.setOnClickListener(new MainFiveStarsRateListener(this, imgFive,imgOne,
                imgTwo, imgFour, imgThree));
        // Yes Rateus button
        ivFinishRateus.setOnClickListener(new MainFinishListener(this));
        // cancel button
        ivDialogCancelRateus.setOnClickListener(new MainDismissDialogListener(this, dialogRateus));
        dialogRateus.show();
    }


    /**
     * Sets ic_scan first; case 1 replaces it with ic_history, and case 3 keeps ic_scan. Cases 0
     * and 2 fall through to the shared tail below. Cases 1 and 3 return early, so the indicator
     * keeps the colour set by the last 0 or 2 selection. For example, selecting position 3 sets
     * title tab_title_4, both text colours to app_theme_color, and refreshes the menu.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.setIcon(R.drawable.ic_scan);

        // When the selection came from swiping, the pager is already on this page; for taps, this
        // scrolls it there smoothly.
        viewPager.setCurrentItem(tab.getPosition(), true);
        Log.d("Menu", "onTabSelected" + tab.getPosition());

        // update the action bar title and tab colours for the selected position
        switch (tab.getPosition()) {

            case 0:
                tab.setIcon(R.drawable.ic_scan);
                Log.d("Menu", "onTabSelected0" + tab.getPosition());
                getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

                break;

            case 1:

                tab.setIcon(R.drawable.ic_history);
                Log.d("Menu", "onTabSelected1" + tab.getPosition());
                getSupportActionBar().setTitle(getResources().getString(R.string.tab_title_3));
                tabLayout.setTabTextColors(getResources().getColor(R.color.app_theme_color), getResources().getColor(R.color.app_theme_color));
                invalidateOptionsMenu();

                return;

            case 2:

                tab.setIcon(R.drawable.ic_scan);
                Log.d("Menu", "onTabSelected2" + tab.getPosition());
                // Only this case checks for a null action bar. The other cases rely on
                // setSupportActionBar in onCreate.
                if (getSupportActionBar()!=null){
                    getSupportActionBar().setTitle(getResources().getString(R.string.tab_title_1));
                    }

                break;

            case 3:

                Log.d("Menu", "onTabSelected3" + tab.getPosition());
                getSupportActionBar().setTitle(getResources().getString(R.string.tab_title_4));
                tabLayout.setTabTextColors(getResources().getColor(R.color.app_theme_color), getResources().getColor(R.color.app_theme_color));
                invalidateOptionsMenu();

                return;

            default:
                return;

        }

        // Only positions 0 and 2 reach these lines, setting the indicator and both text colours to
        // one fixed colour.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#3597fd"));
        tabLayout.setTabTextColors(Color.parseColor("#3597fd"), Color.parseColor("#3597fd"));
        invalidateOptionsMenu();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Every unselected tab gets this icon whatever its position; onTabSelected replaces it
        // when the tab is selected again.
        tab.setIcon(R.drawable.ic_history_fill);
        Log.d("Menu", "onTabUnselected");

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.d("Menu", "onTabReselected");

    }


    /**
     * Opens the store page for this app's own package id; without an app for market URIs it shows
     * a toast.
     */
    public void openPlayStore() {

        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Increments the stored repeat counter by 1.
     */
    public void incrementRepeatCount() {
        // Needs preferences from onCreate. The count is read, increased by one and committed
        // synchronously, so a stored 2 is 3 on disk when this returns.
        prefsEditor = preferences.edit(); // get editor
        int currentCount = preferences.getInt("repeat_value", 0);
        prefsEditor.putInt("repeat_value", currentCount + 1); // increment
        prefsEditor.commit(); // save changes
    }

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Returns true only if all three permissions are granted. Otherwise it asks for all three
     * again, including any already granted, and returns false at once. The outcome arrives later
     * in onRequestPermissionsResult.
     */
    public boolean checkPermissions() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Log.v("p1", "Permission is granted");
            return true;
        } else {

            Log.v("p2", "Permission is revoked");
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 1);
            return false;
        }
    }


    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


}
