/*
 * Checks what ScanResultActivity shows and starts for each kind of scanned code. Each test scans a
 * generated code through the real Scan tab (scanOnScanTab in ScanTest), so the result screen gets
 * the same intent extras a camera decode produces, then builds that screen and clicks its buttons.
 * click() reads the next activity the screen started, chosen() unwraps a chooser, and clip() reads
 * the clipboard. Order matters: each started intent is consumed once, and a later copy overwrites
 * the clipboard. Preferences written inside a test only affect screens built after the write.
 */
package com.talbebex.qrbarcodescanner;

import static com.talbebex.qrbarcodescanner.ScanTest.app;
import static com.talbebex.qrbarcodescanner.ScanTest.clipboard;
import static com.talbebex.qrbarcodescanner.ScanTest.qr;
import static com.talbebex.qrbarcodescanner.ScanTest.scanOnScanTab;
import static com.talbebex.qrbarcodescanner.ScanTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;
import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The result screen of a scan, for each type of code, and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanResultTest {

    /** The device has a browser, so web searches resolve. */
    @Before
    public void installBrowser() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        // The filter accepts http and https views with the default category, so it matches both
        // the http search links and the https URL opened in these tests.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    /** Scans the code on the Scan tab and opens the result screen it leads to. */
    static ScanResultActivity scanned(BitMatrix code) {
        // setup() runs create, start and resume, so anything the screen does on opening, such as
        // opening a link at once, has already happened when the test looks.
        return Robolectric.buildActivity(ScanResultActivity.class, scanOnScanTab(code)).setup().get();
    }

    static ScanResultActivity scanned(String text) throws Exception {
        // Text is first encoded as a 400x400 QR by ScanTest.qr.
        return scanned(qr(text));
    }

    /** Title, content and the labels of the buttons shown. */
    static void assertShows(ScanResultActivity screen, int icon, String title, String content, String... labels) {
        assertEquals(title, screen.titleText.getText().toString());
        assertEquals(content, screen.contentText.getText().toString());
        // The icon is compared by the resource id the drawable was created from, not by its
        // pixels.
        assertEquals(icon, shadowOf(screen.iconView.getDrawable()).getCreatedFromResId());
        // The date text must match ScanTest.DATE, so changing the date format breaks every result
        // check.
        assertTrue(screen.dateText.getText().toString().matches(ScanTest.DATE));
        List<String> shown = new ArrayList<>();
        // Only visible labels are collected, in button order one to four. The expected labels
        // therefore state both which buttons show and their order, and three labels mean the
        // fourth is hidden.
        for (TextView label : new TextView[]{screen.actionLabelOne, screen.actionLabelTwo, screen.actionLabelThree,
                screen.actionLabelFour}) {
            if (label.getVisibility() == View.VISIBLE) {
                shown.add(label.getText().toString());
            }
        }
        assertEquals(Arrays.asList(labels), shown);
    }

    static Intent click(ScanResultActivity screen, View button) {
        // Returns null when the click started nothing, as the copy buttons do.
        button.performClick();
        return started(screen);
    }

    static Intent chosen(Intent chooser) {
        // Fails unless the screen started a chooser, then returns the intent offered inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static String clip() {
        // Reads the first item of the current clip, so it fails if nothing was copied yet.
        return clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void textResultSearchesCopiesSharesAndClosesToTheMainScreen() throws Exception {
        ScanResultActivity screen = scanned("Meet at gate 4");
        assertShows(screen, R.drawable.ic_text, "Text", "Meet at gate 4", "Web search", "Copy", "Share");

        Intent search = click(screen, screen.actionButtonOne);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // Spaces in the scanned text become '+' in the search link.
        assertEquals("http://www.google.com/#q=Meet+at+gate+4", search.getDataString());

        // Copy starts no activity, so click returns null. The text goes to the clipboard and a
        // toast appears instead.
        assertNull(click(screen, screen.actionButtonTwo));
        assertEquals("Meet at gate 4", clip());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        Intent share = chosen(click(screen, screen.actionButtonThree));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Meet at gate 4", share.getStringExtra(Intent.EXTRA_TEXT));
        // The share button started only the chooser, and nothing else is queued.
        assertNull(started(screen));

        Intent home = click(screen, screen.backButton);
        assertEquals(Main2Activity.class.getName(), home.getComponent().getClassName());
        // Back starts the main screen explicitly and also finishes the result screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void urlResultOpensTheLinkOnTapOrAtOnceWhenOpenLinkIsOn() throws Exception {
        ScanResultActivity screen = scanned("https://example.org/menu");
        assertShows(screen, R.drawable.sca_ic_link, "Url", "https://example.org/menu", "Open url", "Copy URL", "Share");
        // While the OPENLINK preference is unset, nothing opens until the first button is tapped.
        assertNull(started(screen));
        Intent open = click(screen, screen.actionButtonOne);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/menu", open.getDataString());
        click(screen, screen.actionButtonTwo);
        assertEquals("https://example.org/menu", clip());

        // commit() writes synchronously, so the next screen reads the new value during its setup.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("OPENLINK", true).commit();
        screen = scanned("https://example.org/menu");
        // The link is started while the screen is being set up, with no click.
        open = started(screen);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/menu", open.getDataString());
    }

    @Test
    public void emailPhoneAndSmsResultsWriteDialAndAddTheContact() throws Exception {
        ScanResultActivity screen = scanned("MATMSG:TO:ana@example.org;SUB:Order 12;BODY:Two boxes please;;");
        // The recipient, subject and body of the MATMSG code are shown on separate lines.
        assertShows(screen, R.drawable.sca_ic_email, "Email address", "ana@example.org\nOrder 12\nTwo boxes please",
                "Send email", "Add contact", "Share");
        Intent mail = chosen(click(screen, screen.actionButtonOne));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto URI carries no address. The recipient travels in the EXTRA_EMAIL array, and
        // the subject and body travel in their own extras.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"ana@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Order 12", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Two boxes please", mail.getStringExtra(Intent.EXTRA_TEXT));
        Intent contact = click(screen, screen.actionButtonTwo);
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("ana@example.org", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        // The tel: prefix is dropped from the shown number but kept in the dial URI.
        screen = scanned("tel:+15551234");
        assertShows(screen, R.drawable.sca_ic_contact, "Mobile no", "+15551234", "Call now", "Add contact", "Share");
        Intent dial = click(screen, screen.actionButtonOne);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15551234", dial.getDataString());
        contact = click(screen, screen.actionButtonTwo);
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("+15551234", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        screen = scanned("SMSTO:+15551234:See you at 8");
        assertShows(screen, R.drawable.sca_ic_sms, "Sms", "+15551234\nSee you at 8", "Send sms", "Add contact", "Share");
        Intent sms = click(screen, screen.actionButtonOne);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+15551234", sms.getDataString());
        // The message body travels in the sms_body extra, while the number travels in the smsto
        // URI.
        assertEquals("See you at 8", sms.getStringExtra("sms_body"));
        contact = click(screen, screen.actionButtonTwo);
        assertEquals("+15551234", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void wifiResultConnectsCopiesSsidOrPasswordAndSharesOnce() throws Exception {
        ScanResultActivity screen = scanned("WIFI:S:HomeNet;T:WPA;P:secret99;;");
        // WiFi is the only result here with four buttons, so it is the only one that uses the
        // fourth.
        assertShows(screen, R.drawable.sca_ic_wifi, "WiFi", "Network: HomeNet\nPassword: secret99\nType: WPA",
                "Connect", "Copy SSID", "Copy password", "Share");

        // Connect starts no screen, so its effect is read back from the WifiManager.
        screen.actionButtonOne.performClick();
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        assertTrue(wifi.isWifiEnabled());
        WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
        // The SSID and key are stored wrapped in double quotes, the form WifiConfiguration uses
        // for plain-text values.
        assertEquals("\"HomeNet\"", network.SSID);
        assertEquals("\"secret99\"", network.preSharedKey);
        // The network enabled last must be the one just added, matched by its network id.
        assertEquals(network.networkId, shadowOf(wifi).getLastEnabledNetwork().first.intValue());
        assertEquals("Request to WIFI Connection", ShadowToast.getTextOfLatestToast());

        screen.actionButtonTwo.performClick();
        assertEquals("HomeNet", clip());
        // Each copy replaces the clip, so this read sees only the password.
        screen.actionButtonThree.performClick();
        assertEquals("secret99", clip());

        Intent share = chosen(click(screen, screen.actionButtonFour));
        // The shared text has the SSID, type and password on their own lines, followed by a
        // trailing false.
        assertEquals("HomeNet\nWPA\nsecret99\nfalse", share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(started(screen));
    }

    @Test
    public void wifiResultConnectsToOpenAndWepNetworksByTheirType() throws Exception {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // Without T: or P:, the network is configured with no key management and no pre-shared
        // key.
        scanned("WIFI:S:Cafe;;").actionButtonOne.performClick();
        WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
        assertTrue(network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertNull(network.preSharedKey);

        scanned("WIFI:S:Attic;T:WEP;P:abcde;;").actionButtonOne.performClick();
        // Networks added within one test accumulate, so the second scan's network sits at index 1.
        network = wifi.getConfiguredNetworks().get(1);
        // A WEP key goes into the first key slot, quoted, and not into preSharedKey.
        assertEquals("\"abcde\"", network.wepKeys[0]);
        assertNull(network.preSharedKey);
    }

    @Test
    public void contactResultAddsTheContactAndDialsIt() throws Exception {
        // A MECARD name written family name first, with a comma, is shown given name first.
        ScanResultActivity screen = scanned("MECARD:N:Doe,Ana;TEL:+15551234;EMAIL:ana@example.org;;");
        assertShows(screen, R.drawable.sca_ic_addres_book, "Contact details", "Ana Doe\n+15551234\nana@example.org",
                "Add contact", "Call now", "Share");
        Intent contact = click(screen, screen.actionButtonOne);
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("Ana Doe", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+15551234", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("ana@example.org", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        Intent dial = click(screen, screen.actionButtonTwo);
        // The second button dials the contact's number.
        assertEquals("tel:+15551234", dial.getDataString());
    }

    @Test
    public void productResultSearchesTheSavedStoreDomainAndOtherCodesSearchTheWeb() throws Exception {
        // In the preview frame, the 300x120 EAN-13 matrix is centred at columns 170 to 469 and
        // rows 180 to 299.
        BitMatrix ean = new EAN13Writer().encode("4006381333931", BarcodeFormat.EAN_13, 300, 120);
        ScanResultActivity screen = scanned(ean);
        // A product shows two buttons, so the third and fourth are hidden.
        assertShows(screen, R.drawable.sca_ic_search, "Product", "4006381333931", "Add to shopping list", "Web search");
        // With no saved store suffix, the product search link uses .com.
        assertEquals("https://www.amazon.com/s?k=4006381333931", click(screen, screen.actionButtonOne).getDataString());
        assertEquals("http://www.google.com/#q=4006381333931", click(screen, screen.actionButtonTwo).getDataString());

        // The suffix saved under PRODUCTS in the PRODUCT_SEARCH file replaces .com in the product
        // link of screens built afterwards. The PRODUCT int is saved alongside it.
        app().getSharedPreferences("PRODUCT_SEARCH", Context.MODE_PRIVATE).edit()
                .putInt("PRODUCT", 11).putString("PRODUCTS", ".co.uk").commit();
        screen = scanned(ean);
        assertEquals("https://www.amazon.co.uk/s?k=4006381333931", click(screen, screen.actionButtonOne).getDataString());

        screen = scanned("geo:48.8584,2.2945");
        // A geo URI is shown as latitude and longitude, joined by a comma and a space.
        assertShows(screen, R.drawable.sca_ic_search, "GEO", "48.8584, 2.2945", "Web search", "Share");
        // The link is compared as a parsed Uri, with the comma percent-encoded as %2C and the
        // space as '+'.
        assertEquals(Uri.parse("http://www.google.com/#q=48.8584%2C+2.2945"), click(screen, screen.actionButtonOne).getData());
        Intent share = chosen(click(screen, screen.actionButtonTwo));
        assertEquals("48.8584, 2.2945", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
