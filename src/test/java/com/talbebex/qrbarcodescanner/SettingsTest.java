/*
 * Robolectric tests that drive the settings screen, reached as tab 3 of Main2Activity or as
 * SettingActivity, and check it against two preference files: the default file holds the four
 * switch flags, and the PRODUCT_SEARCH file holds the chosen store domain. The helpers read those
 * files and turn switch states and stored flags into lists in one fixed order, so the two compare
 * directly. Other helpers drive the newest AlertDialog by row taps and button presses. After
 * changing settings, two tests return to the Scan tab and feed it a camera frame, to see that the
 * next scan follows the new values.
 */
package com.talbebex.qrbarcodescanner;

import static com.talbebex.qrbarcodescanner.ScanTest.app;
import static com.talbebex.qrbarcodescanner.ScanTest.clipboard;
import static com.talbebex.qrbarcodescanner.ScanTest.frame;
import static com.talbebex.qrbarcodescanner.ScanTest.idle;
import static com.talbebex.qrbarcodescanner.ScanTest.mainScreen;
import static com.talbebex.qrbarcodescanner.ScanTest.scanTab;
import static com.talbebex.qrbarcodescanner.ScanTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.EAN13Writer;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;
import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;
import com.talbebex.qrbarcodescanner.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.gallery.SettingsFragment;

/** The Settings tab (and the stand-alone SettingActivity): four switches and the store domain. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * Holds the OPENLINK, VIBRATE, BEEP and COPY flags that the switches write.
     */
    static SharedPreferences defaults() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /**
     * The chosen row index is stored here under PRODUCT and its domain suffix under PRODUCTS, as
     * the tests below assert.
     */
    static SharedPreferences domains() {
        return app().getSharedPreferences("PRODUCT_SEARCH", Context.MODE_PRIVATE);
    }

    static void selectTab(Main2Activity main, int position) {
        // getTabAt gives null for a position outside the tabs, so a wrong index fails here with a
        // NullPointerException; idle() then runs before the caller reads the fragments.
        main.tabLayout.getTabAt(position).select();
        idle();
    }

    static SettingsFragment settingsTab(Main2Activity main) {
        // Position 3 is the Settings tab, as position 0 is the Scan tab in the tests below.
        selectTab(main, 3);
        // The first SettingsFragment among the added fragments is taken, whatever its tag or
        // container.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                return (SettingsFragment) f;
            }
        }
        // Reached when selecting the tab added no SettingsFragment, so the test fails with this
        // message rather than on a null later.
        throw new AssertionError("no Settings tab");
    }

    /**
     * The list keeps the argument order, so callers pass open link, vibrate, beep, copy to match
     * saved().
     */
    static List<Boolean> shown(Switch... switches) {
        Boolean[] on = new Boolean[switches.length];
        for (int i = 0; i < switches.length; i++) {
            on[i] = switches[i].isChecked();
        }
        return Arrays.asList(on);
    }

    static List<Boolean> saved() {
        SharedPreferences p = defaults();
        // The fallbacks match the screen's first state: a key never written reads false, except
        // VIBRATE, which reads true, so an untouched install gives [false, true, false, false].
        return Arrays.asList(p.getBoolean("OPENLINK", false), p.getBoolean("VIBRATE", true),
                p.getBoolean("BEEP", false), p.getBoolean("COPY", false));
    }

    /** The store-domain list that the row opened. */
    static AlertDialog domainList() {
        // The newest dialog must be an androidx AlertDialog for this cast; with no dialog shown,
        // getLatestDialog gives null and isShowing fails with a NullPointerException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void tap(AlertDialog dialog, int item) {
        ListView list = dialog.getListView();
        // getChildAt counts from the first row on screen, so the view matches position item only
        // while the list is scrolled to the top.
        list.performItemClick(list.getChildAt(item), item, list.getItemIdAtPosition(item));
        idle();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
        // Both OK and Cancel must close the dialog; a press that leaves it open fails here.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void switchesShowTheSavedValuesSaveChangesAndTheNextScanFollowsThem() throws Exception {
        // Granted before the main screen opens, so the Scan tab has an open camera to feed the
        // frame through later.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Main2Activity main = mainScreen();
        SettingsFragment settings = settingsTab(main);
        Switch[] switches = {settings.openLinkSwitch, settings.vibrateSwitch, settings.beepSwitch, settings.copySwitch};
        assertEquals(Arrays.asList(false, true, false, false), shown(switches));
        // VIBRATE shows as on while its key is absent, so its state comes from the fallback and
        // not from a write.
        assertFalse(defaults().contains("VIBRATE"));  // showing the screen writes nothing

        for (Switch s : switches) {
            // No save button is pressed: each click alone must store the flipped flag.
            s.performClick();
        }
        // Each stored value is the opposite of the first state: [false, true, false, false]
        // becomes [true, false, true, true].
        assertEquals(Arrays.asList(true, false, true, true), saved());

        // back to the Scan tab: the frame lands in the clipboard, as COPY now says
        selectTab(main, 0);
        shadowOf(scanTab(main).cameraPreview.getCamera()).invokePreviewCallback(frame("Meet at gate 4"));
        idle();
        // The decoded text is in the clipboard, so the scan read COPY as true right after its
        // switch was clicked.
        assertEquals("Meet at gate 4", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        // A fresh Main2Activity reads the flags back, so the switches show what was stored, not
        // what the earlier fragment held.
        settings = settingsTab(mainScreen());
        assertEquals(Arrays.asList(true, false, true, true), shown(settings.openLinkSwitch,
                settings.vibrateSwitch, settings.beepSwitch, settings.copySwitch));
    }

    @Test
    public void storeDomainIsChosenFromTheListAndTheProductSearchUsesIt() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Main2Activity main = mainScreen();
        settingsTab(main).domainLayout.performClick();
        AlertDialog list = domainList();
        // 23 store domains are listed, and with nothing stored the first row is checked.
        assertEquals(23, list.getListView().getCount());
        assertEquals(0, list.getListView().getCheckedItemPosition());
        // Row 5 is tapped and confirmed: the toast joins the index and suffix, 5 and .de, and both
        // are stored.
        tap(list, 5);
        press(list, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Group Name = 5.de", ShadowToast.getTextOfLatestToast());
        assertEquals(5, domains().getInt("PRODUCT", -1));
        assertEquals(".de", domains().getString("PRODUCTS", null));

        settingsTab(main).domainLayout.performClick();
        // Reopening checks the stored row, 5; Cancel then closes it without a change.
        assertEquals(5, domainList().getListView().getCheckedItemPosition());
        press(domainList(), DialogInterface.BUTTON_NEGATIVE);

        // a product code scanned next is searched in the store on that domain
        selectTab(main, 0);
        // A 300 by 120 EAN-13 image of 4006381333931 is fed as the product code the camera sees.
        shadowOf(scanTab(main).cameraPreview.getCamera()).invokePreviewCallback(
                frame(new EAN13Writer().encode("4006381333931", BarcodeFormat.EAN_13, 300, 120)));
        idle();
        // The result screen is built from the intent the main screen started after the scan.
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, started(main)).setup().get();
        result.actionButtonOne.performClick();
        // The first action searches for the product: the stored .de ends the search host and the
        // code becomes the k query value.
        assertEquals("https://www.amazon.de/s?k=4006381333931", started(result).getDataString());
    }

    @Test
    public void okWithoutATapKeepsTheSavedDomainAndCancelKeepsATappedOneUnsaved() {
        // commit writes at once, so row 11 and .co.uk are stored before the screen reads them.
        domains().edit().putInt("PRODUCT", 11).putString("PRODUCTS", ".co.uk").commit();
        SettingsFragment settings = settingsTab(mainScreen());

        settings.domainLayout.performClick();
        tap(domainList(), 2);
        // Row 2 was tapped, but Cancel drops it: the stored suffix stays .co.uk.
        press(domainList(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(".co.uk", domains().getString("PRODUCTS", null));

        settings.domainLayout.performClick();
        // The tap was not kept: the list opens on the stored row 11 again.
        assertEquals(11, domainList().getListView().getCheckedItemPosition());
        // OK with no tap stores the checked row again, so index 11 and .co.uk are unchanged.
        press(domainList(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(11, domains().getInt("PRODUCT", -1));
        assertEquals(".co.uk", domains().getString("PRODUCTS", null));
    }

    @Test
    public void settingActivityIsTheSameScreenStandingAlone() {
        // BEEP and OPENLINK stay absent and read false, so with VIBRATE false and COPY true the
        // screen must show [false, false, false, true].
        defaults().edit().putBoolean("VIBRATE", false).putBoolean("COPY", true).commit();
        domains().edit().putInt("PRODUCT", 20).putString("PRODUCTS", ".ru").commit();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(Arrays.asList(false, false, false, true), shown(screen.openLinkSwitch, screen.vibrateSwitch,
                screen.beepSwitch, screen.copySwitch));

        screen.copySwitch.performClick();
        screen.openLinkSwitch.performClick();
        // COPY turns off and OPENLINK on, giving [true, false, false, false].
        assertEquals(Arrays.asList(true, false, false, false), saved());

        screen.domainLayout.performClick();
        assertEquals(20, domainList().getListView().getCheckedItemPosition());
        // OK without a tap keeps .ru for the stored row 20.
        press(domainList(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(".ru", domains().getString("PRODUCTS", null));
        screen.domainLayout.performClick();
        tap(domainList(), 3);
        press(domainList(), DialogInterface.BUTTON_POSITIVE);
        // Row 3 gives the toast text 3.cz and is stored as index 3 and suffix .cz.
        assertEquals("Group Name = 3.cz", ShadowToast.getTextOfLatestToast());
        assertEquals(3, domains().getInt("PRODUCT", -1));
        assertEquals(".cz", domains().getString("PRODUCTS", null));
    }
}
