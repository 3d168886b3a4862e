/*
 * Tests Main2Activity's four-page ViewPager with its TabLayout, the TabNumber extra, the overflow
 * menu and the rate-us dialog shown on back. open builds the screen with an optional TabNumber and
 * discards what the start itself produced. settle idles and draws once so the pager and custom tab
 * views reach their final state. assertPage then checks the current page, its fragment, the
 * selected tab and which of each tab's two custom views is shown. Drawables are compared through
 * their shared constant state.
 */
package com.talbebex.qrbarcodescanner;

import static com.talbebex.qrbarcodescanner.ScanTest.app;
import static com.talbebex.qrbarcodescanner.ScanTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;
import com.talbebex.qrbarcodescanner.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.Map;

import app.gallery.CreateTabsFragment;
import app.gallery.HistoryTabsFragment;
import app.gallery.ScanFragment;
import app.gallery.SettingsFragment;
import app.info.AppInfo;

/** Main screen: tabs and TabNumber, the options menu, and the rate-us dialog on back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * The store target opened by the rate menu item and by a rating of three stars or more.
     */
    static final String MARKET = "market://details?id=com.talbebex.qrbarcodescanner";

    @Before
    public void clearFileProviderCache() throws Exception {
        // Clears FileProvider's static path cache so the share test resolves its URI against this
        // test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the main screen the way the splash (tabNumber null) or another screen does. */
    static Main2Activity open(String tabNumber) {
        Intent intent = new Intent(app(), Main2Activity.class);
        // With a null tab number no extras are added, which is how the splash opens this screen.
        if (tabNumber != null) {
            Bundle bundle = new Bundle();
            bundle.putString("TabNumber", tabNumber);
            intent.putExtras(bundle);
        }
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        idle();
        shadowOf(activity).clearNextStartedActivities(); // the start's own permission request
        ShadowToast.reset(); // and the Scan page's camera toast
        return activity;
    }

    /** Lets the pager's page change run out and draws the screen once, as the device does. */
    static void settle(Main2Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = a.getWindow().getDecorView();
        // createBitmap rejects a zero size, so this relies on setup having already laid out and
        // sized the window.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    static boolean shows(Drawable drawable, int res) {
        // Drawables loaded from the same resource share one ConstantState, so identity here tells
        // which resource is shown.
        return drawable != null && drawable.getConstantState() == app().getDrawable(res).getConstantState();
    }

    static View[] plain(Main2Activity a) {
        // Index i is tab i; the two arrays list each tab's plain and selected custom views.
        return new View[]{a.firstTabContainer, a.secondTabContainer, a.thirdTabContainer, a.fourthTabContainer};
    }

    static View[] selected(Main2Activity a) {
        return new View[]{a.firstTabAltContainer, a.secondTabAltContainer, a.thirdTabAltContainer, a.fourthTabAltContainer};
    }

    /** Page `page` is in front, and only its tab shows its selected custom_tab view. */
    static void assertPage(Main2Activity a, int page, Class<? extends Fragment> type) {
        assertEquals(page, a.viewPager.getCurrentItem());
        Fragment fragment = ((androidx.fragment.app.FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(page);
        assertSame(type, fragment.getClass());
        assertTrue(fragment.getUserVisibleHint());
        // The page's left edge equals the pager's scroll, so the pager rests fully on that page
        // and not partway through a swipe.
        assertEquals(a.viewPager.getScrollX(), fragment.getView().getLeft());
        assertEquals(page, a.tabLayout.getSelectedTabPosition());
        for (int i = 0; i < 4; i++) {
            // Exactly one tab shows its selected view and the other three show their plain view.
            assertEquals("plain tab view " + i, i != page, plain(a)[i].isShown());
            assertEquals("selected tab view " + i, i == page, selected(a)[i].isShown());
        }
    }

    @Test
    public void tappingTabsShowsPagesTitlesAndTabLook() {
        Main2Activity a = open(null);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertPage(a, 0, ScanFragment.class);
        assertEquals("QRBarcode Scanner", toolbar.getTitle().toString());

        Class<?>[] pages = {ScanFragment.class, HistoryTabsFragment.class, CreateTabsFragment.class, SettingsFragment.class};
        String[] titles = {"QRBarcode Scanner", "History", "Create", "Settings"};
        // The icon the tapped tab must show; the tab that was selected before must show
        // ic_history_fill, as checked below.
        int[] icons = {R.drawable.ic_scan, R.drawable.ic_history, R.drawable.ic_scan, R.drawable.ic_scan};
        int blue = Color.parseColor("#3597fd");
        int theme = a.getResources().getColor(R.color.app_theme_color);
        // The expected tab text colour per selected page: blue on pages 0 and 2, the theme colour
        // on pages 1 and 3.
        int[] textColours = {blue, theme, blue, theme};
        // The order 1, 2, 3, 0 makes each step leave the previous page, starting from Scan, and
        // ends back on Scan.
        for (int page : new int[]{1, 2, 3, 0}) {
            int before = a.tabLayout.getSelectedTabPosition();
            TabLayout.Tab tab = a.tabLayout.getTabAt(page);
            assertTrue(tab.view.performClick());
            settle(a);
            assertPage(a, page, (Class<? extends Fragment>) pages[page]);
            assertEquals(titles[page], toolbar.getTitle().toString());
            assertTrue("icon of tab " + page, shows(tab.getIcon(), icons[page]));
            assertTrue(shows(a.tabLayout.getTabAt(before).getIcon(), R.drawable.ic_history_fill));
            assertEquals(textColours[page], a.tabLayout.getTabTextColors().getDefaultColor());
        }
    }

    @Test
    public void tabNumberOpensScanHistoryOrCreate() {
        // "0" opens Scan at index 0, "2" opens History at index 1 and "1" opens Create at index 2.
        assertPage(open("0"), 0, ScanFragment.class);
        Main2Activity history = open("2");
        assertPage(history, 1, HistoryTabsFragment.class);
        assertEquals("History", ((Toolbar) history.findViewById(R.id.toolbar)).getTitle().toString());
        Main2Activity create = open("1");
        assertPage(create, 2, CreateTabsFragment.class);
        assertEquals("Create", ((Toolbar) create.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void shareAppWritesImageAndOffersItWithStoreLinkOrAsksForPermission() throws Exception {
        Main2Activity a = open(null);
        ShadowActivity shadow = shadowOf(a);
        // Without storage permission, the share asks for it with request code 3 and starts
        // nothing.
        assertTrue(shadow.clickMenuItem(R.id.share_app));
        assertEquals(3, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadow.getNextStartedActivity());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(shadow.clickMenuItem(R.id.share_app));
        // Once permission is granted, the share writes image.png in the external cache directory
        // and offers it through the app's FileProvider authority with the store link as text.
        File image = new File(a.getExternalCacheDir(), "image.png");
        assertTrue(image.length() > 0);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.talbebex.qrbarcodescanner",
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(a, "com.talbebex.qrbarcodescanner.provider", image), stream);
        // A pixel match with the decoded share drawable shows the file is that resource saved
        // without loss.
        assertTrue(BitmapFactory.decodeResource(a.getResources(), R.drawable.share)
                .sameAs(BitmapFactory.decodeStream(new ByteArrayInputStream(Files.readAllBytes(image.toPath())))));
    }

    @Test
    public void rateMoreAppsAndPrivacyOpenTheirTargetsOnlineAndToastOffline() {
        Main2Activity a = open(null);
        ShadowActivity shadow = shadowOf(a);
        // By default the shadow reports a network, so all three items open their targets and no
        // toast appears.
        assertTrue(shadow.clickMenuItem(R.id.rateapp));
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(MARKET), rate.getData());

        assertTrue(shadow.clickMenuItem(R.id.more_app));
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(AppInfo.DEVELOPER_URL), more.getData());
        assertTrue(shadow.clickMenuItem(R.id.privacypolicy));
        assertEquals(WebActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowToast.getLatestToast());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline; more_app and privacypolicy then only toast, and
        // the rate item is not part of this loop.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int item : new int[]{R.id.more_app, R.id.privacypolicy}) {
            ShadowToast.reset();
            assertTrue(shadow.clickMenuItem(item));
            assertNull(shadow.getNextStartedActivity());
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backOpensRateUsDialogWithStarsFinishAndCancel() {
        Main2Activity a = open(null);
        ShadowActivity shadow = shadowOf(a);
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(a.isFinishing());
        int[] ids = {R.id.imgOne, R.id.imgTwo, R.id.imgThree, R.id.imgFour, R.id.imgFive};
        // Tapping star n fills stars 1 to n with ic_right_icon and leaves the rest as
        // ic_history_icon; only stars 3 to 5 also open the store.
        for (int star = 0; star < 5; star++) {
            assertTrue(dialog.findViewById(ids[star]).performClick());
            for (int i = 0; i < 5; i++) {
                Drawable shown = ((ImageView) dialog.findViewById(ids[i])).getDrawable();
                assertTrue("star " + (star + 1) + ": " + (i + 1),
                        shows(shown, i <= star ? R.drawable.ic_right_icon : R.drawable.ic_history_icon));
            }
            Intent market = shadow.getNextStartedActivity();
            if (star < 2) {
                assertNull(market);
            } else {
                assertEquals(Intent.ACTION_VIEW, market.getAction());
                assertEquals(Uri.parse(MARKET), market.getData());
            }
        }
        // Cancel closes the dialog without finishing, and a second back press shows the dialog
        // again.
        assertTrue(dialog.findViewById(R.id.ivDialogCancelRateus).performClick());
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotNull(again);
        assertTrue(again.isShowing());
        // Only the dialog's finish button closes the screen.
        assertTrue(again.findViewById(R.id.ivFinishRateus).performClick());
        assertTrue(a.isFinishing());
    }
}
