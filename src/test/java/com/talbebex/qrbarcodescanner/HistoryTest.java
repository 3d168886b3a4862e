/*
 * Drives the History tab end to end under Robolectric. Rows are seeded straight into
 * HistoryDatabase: scans through addHistory, and created codes through insert with PNG bytes from
 * png. Main2Activity is then opened on its History page, and the two inner list fragments are
 * driven through their rows, popups and toolbar menu. Each effect is checked twice: on screen
 * through the RecyclerView children, and in storage through raw SELECTs over ScanHistory and
 * CreateQR, so a delete or clear in one table is shown to leave the other untouched. Started
 * intents are caught by activity shadows and replayed into the next screen, which chains list,
 * result page and back navigation.
 */
package com.talbebex.qrbarcodescanner;

import static com.talbebex.qrbarcodescanner.ScanTest.app;
import static com.talbebex.qrbarcodescanner.ScanTest.idle;
import static com.talbebex.qrbarcodescanner.CreateResultTest.assertSharesPng;
import static com.talbebex.qrbarcodescanner.CreateResultTest.findEditText;
import static com.talbebex.qrbarcodescanner.CreateTest.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Text;
import com.talbebex.qrbarcodescanner.activity.CreateHistoryResultpage;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;
import com.talbebex.qrbarcodescanner.activity.HistoryDataActivity;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;
import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.gallery.HistoryTabsFragment;
import database.HistoryDatabase;

/**
 * The History tab of the main screen: scan history (first inner tab) and created-code history
 * (second inner tab), and HistoryDataActivity, the stand-alone twin.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {
    /**
     * Used as the text of both a scanned link and a created website, so the delete tests can put
     * identical text in both tables.
     */
    static final String URL = "https://example.org/menu";
    /** What a scan of WIFI:S:HomeNet;T:WPA;P:secret123;; stores as its text (ZXing display result). */
    static final String WIFI = "HomeNet\nWPA\nsecret123\nfalse";
    /**
     * DATE1 goes on the first row of each seeded pair; the delete tests also give a row in the
     * other table DATE1, so both tables hold a row with the same text and date.
     */
    static final String DATE1 = "05-Jan-2025 10:11:12 AM";
    /**
     * DATE2 goes on the row inserted second, which both lists show first.
     */
    static final String DATE2 = "05-Jan-2025 10:12:40 AM";

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its path setup in a static map that outlives one test's application;
        // clearing it makes file URIs in this test resolve against the current test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Granted up front so the screens opened here do not stop at a permission request and the
        // save test can write to external storage.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---------------------------------------------------------------- scan history

    @Test
    public void scanHistoryListsBothScansAndOpensTheTappedRowWithItsButtons() {
        twoScans();
        Main2Activity main = historyTab();
        // Rows come newest first: the Wi-Fi scan, added second by twoScans, is row 0, and the link
        // is row 1.
        List<View> rows = rows(scanList(main));
        assertEquals(2, rows.size());
        // The list icon (ic_wifi) is not the stored icon id (sca_ic_wifi), so the row's icon is
        // not read from the stored icon column; the stored id only reappears in the ICON extra
        // below.
        assertScanRow(rows.get(0), "Wi-Fi", WIFI, R.drawable.ic_wifi);
        assertScanRow(rows.get(1), "Web Link", URL, R.drawable.ic_public);

        // The tap passes every stored column as an extra. SCAN_RESULT1 to SCAN_RESULT3 carry the
        // type, name and password in the order twoScans passed them to addHistory, and
        // SCAN_FORMATE carries the format.
        rows.get(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanHistoryResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(WIFI, open.getStringExtra("SCAN_RESULT"));
        assertEquals("WPA", open.getStringExtra("SCAN_RESULT1"));
        assertEquals("HomeNet", open.getStringExtra("SCAN_RESULT2"));
        assertEquals("secret123", open.getStringExtra("SCAN_RESULT3"));
        assertEquals("WIFI", open.getStringExtra("SCAN_FORMATE"));
        assertEquals(DATE2, open.getStringExtra("DATE"));
        assertEquals(R.drawable.sca_ic_wifi, open.getIntExtra("ICON", 0));

        // The caught intent is replayed into a real result screen, so its fields come only from
        // the extras checked above.
        ScanHistoryResultActivity screen = Robolectric.buildActivity(ScanHistoryResultActivity.class, open)
                .setup().visible().get();
        assertEquals("Wifi", screen.titleText.getText().toString());
        // The screen rebuilds the content from the parts as network, password, type, which is a
        // different order from the stored text.
        assertEquals("Network: HomeNet\nPassword: secret123\nType: WPA", screen.contentText.getText().toString());
        assertEquals(DATE2, screen.dateText.getText().toString());
        assertEquals(R.drawable.sca_ic_wifi, shadowOf(screen.iconView.getDrawable()).getCreatedFromResId());

        // Button three copies only the password, while button four shares the whole stored text
        // wrapped in a chooser.
        screen.actionButtonThree.performClick();
        assertEquals("secret123", clip());
        screen.actionButtonFour.performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(WIFI, send.getStringExtra(Intent.EXTRA_TEXT));
        // The share must start exactly one activity; a second queued intent would fail here.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back leads to the main screen with TabNumber "2", which historyTab shows selects pager
        // index 1, the History page.
        screen.backButton.performClick();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), back.getComponent().getClassName());
        assertEquals("2", back.getStringExtra("TabNumber"));
    }

    @Test
    public void scanHistoryWifiJoinsAnOpenNetworkWithoutAKeyAndReportsARejectedEntry() {
        // An open network: the type column holds nopass and the password column holds the text
        // null; the join must treat both as "no key".
        db().addHistory("WIFI", "FreeNet\nnopass\nfalse", "nopass", "FreeNet", "null", null, null, DATE1,
                R.drawable.sca_ic_wifi);
        Main2Activity main = historyTab();
        rows(scanList(main)).get(0).performClick();
        ScanHistoryResultActivity screen = Robolectric.buildActivity(ScanHistoryResultActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // Button one adds a configuration: the SSID is wrapped in quotes as WifiConfiguration
        // expects, there is no pre-shared key, and key management is NONE.
        screen.actionButtonOne.performClick();
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"FreeNet\"", network.SSID);
        assertNull(network.preSharedKey);
        assertTrue(network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals("Request to WIFI Connection", ShadowToast.getTextOfLatestToast());

        // A platform that rejects the entry: addNetwork gives -1.
        shadowOf(wifi).setAddNetworkFailure();
        // With the add failing, the last enabled id is still the first network's, so the -1 from
        // the rejected add is never enabled; only the toast reports the failure.
        screen.actionButtonOne.performClick();
        assertEquals(network.networkId, shadowOf(wifi).getLastEnabledNetwork().first.intValue());
        assertEquals("WIFI Connection failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanHistoryDeleteRemovesThatRowOnly() {
        twoScans();
        // A created code made at the same moment as the scan that is deleted.
        db().insert(URL, "Website", URL, png(URL), DATE1, 0);
        Main2Activity main = historyTab();
        // Row 1 is the older link scan, stamped DATE1 like the created website seeded above.
        View urlRow = rows(scanList(main)).get(1);
        urlRow.findViewById(R.id.delete_history).performClick();
        // Deleting takes two taps: the row's delete icon opens a popup, and its tv_delete item
        // removes the row.
        popupItem(R.id.tv_delete).performClick();

        List<View> rows = rows(scanList(main));
        assertEquals(1, rows.size());
        assertScanRow(rows.get(0), "Wi-Fi", WIFI, R.drawable.ic_wifi);
        // Only the link scan is gone; the Wi-Fi scan remains and the created website with the same
        // text and date is untouched.
        assertEquals(Arrays.asList("WIFI|" + WIFI + "|" + DATE2), scanRows());
        assertEquals(Arrays.asList("Website|" + URL + "|" + DATE1), createdRows());
    }

    @Test
    public void scanHistoryClearAllFromTheMainMenuEmptiesTheListAndShowsTheEmptyView() {
        twoScans();
        db().insert(URL, "Website", URL, png(URL), DATE1, 0);
        // Opened without TabNumber, the screen starts on the Scan page, whose menu has no clear
        // item.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().visible().get();
        idle();
        assertNull("no clear item off the History tab", menuItem(main, R.id.empty_history));

        // Page 1 is History with its scan list in front: empty_history appears, and
        // action_clearHistory, the created list's clear, does not.
        main.viewPager.setCurrentItem(1);
        idle();
        assertNull(menuItem(main, R.id.action_clearHistory));
        clickMenu(main, R.id.empty_history);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, rows(scanList(main)).size());
        assertEquals(2, scanRows().size());

        clickMenu(main, R.id.empty_history);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        app.history2.HistoryFragment list = scanFragment(main);
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertTrue(scanRows().isEmpty());
        // Only ScanHistory is emptied; the created row seeded above survives.
        assertEquals(1, createdRows().size());
    }

    // ---------------------------------------------------------------- created history

    @Test
    public void createdHistoryListsBothWithTheirTypeAndOpensTheTappedRow() throws Exception {
        twoCreated();
        // createdTab taps inner tab 1; the list again shows the newest row (Text) first.
        Main2Activity main = createdTab(historyTab());
        List<View> rows = rows(createdList(main));
        assertEquals(2, rows.size());
        assertCreatedRow(rows.get(0), "Text", "Hello QR");
        assertCreatedRow(rows.get(1), "Website", URL);

        // Only the clickable card opens the page, and it also finishes the main screen.
        rows.get(1).findViewById(R.id.listitem_historyitem_clickable_card).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateHistoryResultpage.class.getName(), open.getComponent().getClassName());
        assertTrue(main.isFinishing());

        CreateHistoryResultpage page = Robolectric.buildActivity(CreateHistoryResultpage.class, open)
                .setup().visible().get();
        // The page shows the stored PNG; decoding it back to URL shows the bytes written by png
        // survive storage and display.
        assertEquals(URL, decode(((BitmapDrawable) page.qrImage.getDrawable()).getBitmap()).getText());
        assertEquals("Website", page.typeText.getText().toString());
        // The type icon comes from the stored type, ic_website_card for "Website".
        assertEquals(R.drawable.ic_website_card, shadowOf(page.typeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(URL, page.resultData);
        assertEquals(DATE1, page.dateText.getText().toString());
    }

    @Test
    public void createdHistorySaveAsksForAFileNameAndWritesThatPng() throws Exception {
        CreateHistoryResultpage page = openCreated();
        page.findViewById(R.id.save).performClick();
        // Confirming with an empty name only toasts: there is no navigation and the page stays
        // open.
        fileNameDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Please enter file name.", ShadowToast.getTextOfLatestToast());
        assertNull(started(page, Main2Activity.class));
        assertFalse(page.isFinishing());

        page.findViewById(R.id.save).performClick();
        AlertDialog dialog = fileNameDialog();
        // The typed name, space included, becomes the file name under a folder named after
        // app_name in external storage.
        findEditText(dialog.getWindow().getDecorView()).setText("menu code");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        File png = new File(Environment.getExternalStorageDirectory(),
                page.getString(R.string.app_name) + "/menu code.png");
        assertTrue(png.exists());
        byte[] saved = Files.readAllBytes(png.toPath());
        assertEquals(URL, decode(saved).getText());
        // A successful save returns to the main screen with TabNumber "1", which opens the Create
        // page, and finishes this page.
        assertEquals("1", started(page, Main2Activity.class).getStringExtra("TabNumber"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void createdHistorySaveThatCannotWriteIsNotReportedAsSaved() {
        CreateHistoryResultpage page = openCreated();
        // The share writes a file first; that success must not count for the save below, whose
        // name holds slashes and so names a folder that does not exist.
        page.findViewById(R.id.share).performClick();
        page.findViewById(R.id.save).performClick();
        AlertDialog dialog = fileNameDialog();
        // The slashes make the name a path through folders that do not exist, so the write cannot
        // succeed.
        findEditText(dialog.getWindow().getDecorView()).setText("menu 05/01/2025");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The success toast text is built from app_name; neither it, the navigation nor finishing
        // may follow a failed write.
        assertFalse(ShadowToast.showedToast("Saved to '" + page.getString(R.string.app_name) + "' directory"));
        assertNull(started(page, Main2Activity.class));
        assertFalse(page.isFinishing());
    }

    @Test
    public void createdHistoryShareSendsThePng() throws Exception {
        CreateHistoryResultpage page = openCreated();
        page.findViewById(R.id.share).performClick();
        // CreateResultTest's helper checks the chooser that this tap started against URL.
        assertSharesPng(page, URL);
    }

    @Test
    public void createdHistoryDeleteRemovesThatRowOnly() {
        twoCreated();
        // A scan made at the same moment as the created code that is deleted.
        db().addHistory("URI", URL, null, null, null, null, null, DATE1, R.drawable.sca_ic_link);
        Main2Activity main = createdTab(historyTab());
        // The "more" button opens a popup, and its itemRemove item deletes the row.
        rows(createdList(main)).get(1).findViewById(R.id.listitem_historyitem_more).performClick();
        popupItem(R.id.itemRemove).performClick();

        List<View> rows = rows(createdList(main));
        assertEquals(1, rows.size());
        assertCreatedRow(rows.get(0), "Text", "Hello QR");
        assertEquals(Arrays.asList("Text|Hello QR|" + DATE2), createdRows());
        // The matching scan in ScanHistory is untouched.
        assertEquals(Arrays.asList("URI|" + URL + "|" + DATE1), scanRows());
    }

    @Test
    public void createdHistoryClearAllEmptiesTheListAndShowsTheEmptyView() {
        twoCreated();
        db().addHistory("URI", URL, null, null, null, null, null, DATE1, R.drawable.sca_ic_link);
        Main2Activity main = createdTab(historyTab());
        // On the created tab the scan clear item is absent, and action_clearHistory is the one
        // offered.
        assertNull(menuItem(main, R.id.empty_history));
        clickMenu(main, R.id.action_clearHistory);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming clears CreateQR; the list must drop to zero items and show its empty view.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        app.history.HistoryFragment list = createdFragment(main);
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertTrue(createdRows().isEmpty());
        assertEquals(1, scanRows().size());
    }

    @Test
    public void editingACreatedCodeDropsItsCreatedRowButNotAScanOfTheSameText() {
        // A scan with the same text, seeded so the rollback below can be shown to touch only
        // CreateQR.
        db().addHistory("TEXT", "Hello QR", null, null, null, null, null, DATE1, R.drawable.ic_text);
        Intent intent = new Intent(app(), Enter_Text.class).putExtra("type", app().getString(R.string.text));
        Enter_Text form = Robolectric.buildActivity(Enter_Text.class, intent).setup().visible().get();
        ((EditText) form.findViewById(R.id.edit_text)).setText("Hello QR");
        // Saving the form inserts one CreateQR row and starts CreateResultActivity.
        form.findViewById(R.id.save_confirm).performClick();
        idle();
        assertEquals(1, createdRows().size());

        Intent made = shadowOf(form).getNextStartedActivity();
        // Backing out of the result removes the row just created, so going back to edit does not
        // leave a duplicate; the scan of the same text stays.
        Robolectric.buildActivity(CreateResultActivity.class, made).setup().visible().get().onBackPressed();
        assertTrue(createdRows().isEmpty());
        assertEquals(Arrays.asList("TEXT|Hello QR|" + DATE1), scanRows());
    }

    @Test
    public void bothHistoryListsCloseTheirCursors() {
        twoScans();
        twoCreated();
        createdTab(historyTab());
        // ShadowCloseGuard collects reports of resources released without close(); a report naming
        // Cursor after both lists loaded fails the test.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
        }
    }

    // ---------------------------------------------------------------- stand-alone twin

    @Test
    public void historyDataActivityShowsBothListsAndOpensACreatedRow() {
        twoScans();
        twoCreated();
        // In this activity TabNumber "1" selects page 1 (History), while in Main2Activity "1"
        // opens Create.
        Intent intent = new Intent(app(), HistoryDataActivity.class).putExtra("TabNumber", "1");
        HistoryDataActivity screen = Robolectric.buildActivity(HistoryDataActivity.class, intent)
                .setup().visible().get();
        idle();
        assertEquals(1, screen.viewPager.getCurrentItem());
        app.history2.HistoryFragment scans = null;
        app.history.HistoryFragment created = null;
        // Here both list fragments sit in the activity's own fragment manager, not in a tab
        // fragment's child manager.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.history2.HistoryFragment) {
                scans = (app.history2.HistoryFragment) f;
            } else if (f instanceof app.history.HistoryFragment) {
                created = (app.history.HistoryFragment) f;
            }
        }
        assertEquals(2, rows(scans.recyclerView).size());
        List<View> rows = rows(created.recyclerView);
        assertEquals(2, rows.size());

        // Row 0 is "Hello QR", the newest created row; its text travels as the DATA extra.
        rows.get(0).findViewById(R.id.listitem_historyitem_clickable_card).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateHistoryResultpage.class.getName(), open.getComponent().getClassName());
        assertEquals("Hello QR", open.getStringExtra("DATA"));
    }

    // ---------------------------------------------------------------- helpers

    static HistoryDatabase db() {
        // A new helper on each call; rows written through one are read through another, so all
        // calls share the same stored tables.
        return new HistoryDatabase(app());
    }

    /** Two scans, rows as the Scan tab writes them: a link, then a Wi-Fi code. */
    static void twoScans() {
        // addHistory arguments, as test one's extras show: format, text, type, name, password, two
        // unused columns, date and icon id.
        db().addHistory("URI", URL, null, null, null, null, null, DATE1, R.drawable.sca_ic_link);
        db().addHistory("WIFI", WIFI, "WPA", "HomeNet", "secret123", null, null, DATE2, R.drawable.sca_ic_wifi);
    }

    /** Two created codes, rows as the create forms write them: a website, then a text. */
    static void twoCreated() {
        // insert arguments: text, type, content, PNG bytes, date and 0.
        db().insert(URL, "Website", URL, png(URL), DATE1, 0);
        db().insert("Hello QR", "Text", "Hello QR", png("Hello QR"), DATE2, 0);
    }

    /** The main screen on its History tab, as "TabNumber" "2" opens it. */
    static Main2Activity historyTab() {
        // TabNumber "2" must land on pager index 1; the assert below guards that mapping for every
        // caller.
        Intent intent = new Intent(app(), Main2Activity.class).putExtra("TabNumber", "2");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, intent).setup().visible().get();
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        return main;
    }

    static HistoryTabsFragment tabs(Main2Activity main) {
        // The History page's fragment is found among the activity's top-level fragments, and its
        // inner lists among its children.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryTabsFragment) {
                return (HistoryTabsFragment) f;
            }
        }
        // Reached when the History page has not been created yet, for example if the pager never
        // moved to it.
        throw new AssertionError("no History tab");
    }

    /** Taps the History tab's second inner tab, the created-code history. */
    static Main2Activity createdTab(Main2Activity main) {
        // The TabHost's second tab view; a click switches its child fragment to "Tab2".
        tabs(main).tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        idle();
        return main;
    }

    static app.history2.HistoryFragment scanFragment(Main2Activity main) {
        // "Tab1" is the scan list (app.history2) and "Tab2" the created list (app.history), both
        // in the History page's child fragment manager.
        return (app.history2.HistoryFragment) tabs(main).getChildFragmentManager().findFragmentByTag("Tab1");
    }

    static app.history.HistoryFragment createdFragment(Main2Activity main) {
        return (app.history.HistoryFragment) tabs(main).getChildFragmentManager().findFragmentByTag("Tab2");
    }

    static RecyclerView scanList(Main2Activity main) {
        return scanFragment(main).recyclerView;
    }

    static RecyclerView createdList(Main2Activity main) {
        return createdFragment(main).recyclerView;
    }

    /** The rows a list shows on screen. */
    static List<View> rows(RecyclerView list) {
        // Idles first so adapter updates and layout finish; only laid-out children are counted, so
        // a list taller than the screen would report fewer rows.
        idle();
        // A list hidden behind its empty view fails here, not with a misleading zero count.
        assertEquals(View.VISIBLE, list.getVisibility());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static void assertScanRow(View row, String title, String content, int icon) {
        assertEquals(title, ((TextView) row.findViewById(R.id.title_history)).getText().toString());
        assertEquals(content, ((TextView) row.findViewById(R.id.content_history)).getText().toString());
        ImageView iconView = row.findViewById(R.id.card_icon);
        // getCreatedFromResId names the resource the drawable was built from, which is how icons
        // are compared.
        assertEquals(icon, shadowOf(iconView.getDrawable()).getCreatedFromResId());
    }

    static void assertCreatedRow(View row, String type, String text) {
        assertEquals(type, ((TextView) row.findViewById(R.id.listitem_historyitem_type)).getText().toString());
        assertEquals(text, ((TextView) row.findViewById(R.id.listitem_historyitem_title)).getText().toString());
    }

    /** The first created row's result page (the website), opened from the created list. */
    static CreateHistoryResultpage openCreated() {
        twoCreated();
        Main2Activity main = createdTab(historyTab());
        // Row 1 is the website, the older of the two created rows.
        rows(createdList(main)).get(1).findViewById(R.id.listitem_historyitem_clickable_card).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CreateHistoryResultpage.class, open).setup().visible().get();
    }

    static AlertDialog fileNameDialog() {
        // The latest dialog must be showing and hold an EditText, so a different dialog is not
        // taken for the file-name prompt.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findEditText(dialog.getWindow().getDecorView()));
        return dialog;
    }

    /** The next screen the activity started of the given class (skipping permission requests), or null. */
    static Intent started(android.app.Activity activity, Class<?> screen) {
        // Drains the started intents in order and drops those of other classes, such as permission
        // requests; they are consumed, so a later call sees only later starts.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null;
                i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        return null;
    }

    /** A view of the popup the last "more" tap opened. */
    static View popupItem(int id) {
        // The latest popup window in the whole application, which is the one the last "more" or
        // delete tap opened.
        return shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The item the main screen's toolbar menu holds now, or null. */
    static MenuItem menuItem(Main2Activity main, int id) {
        // Idles so a pending menu rebuild after a page or tab change has run before the item is
        // looked up.
        idle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    static void clickMenu(Main2Activity main, int id) {
        assertNotNull(menuItem(main, id));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the item was found and handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    static String clip() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if nothing was copied, because getPrimaryClip is then null.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** ScanHistory rows as format|text|date. */
    static List<String> scanRows() {
        // ORDER BY id returns rows in insertion order, independent of how the lists sort them.
        return rows("SELECT format, text, date FROM ScanHistory ORDER BY id");
    }

    /** CreateQR rows as type|text|date. */
    static List<String> createdRows() {
        return rows("SELECT type, text, date FROM CreateQR ORDER BY id");
    }

    static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when a read fails.
        try (Cursor c = db().getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                // The first three columns are joined with "|"; a null column shows up as the text
                // null through string concatenation.
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2));
            }
        }
        return rows;
    }

    /** A 400x400 QR of text as PNG bytes, as the create forms store it. */
    static byte[] png(String text) {
        try {
            // The BitMatrix holds one boolean per output pixel at 400 by 400, so each pixel is
            // painted black or white directly.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < 400; y++) {
                for (int x = 0; x < 400; x++) {
                    bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality argument, so the stored bytes decode back to
            // the same modules.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
            return out.toByteArray();
        } catch (Exception e) {
            // Checked encoding errors become test failures, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }


}
