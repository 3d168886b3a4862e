/*
 * Robolectric tests drive the Create tab from the main screen's view pager, through the entry-type
 * and barcode grids, into each form activity, and check what a save produces. Each test fills
 * fields with type, saves through submit or viaMenu, and reads back three things: the intent that
 * was started, the CreateQR table via createdRows, and the image, decoded with ZXing.
 * assertCreated and assertRefused bundle those checks. Rows pile up within a test, so checks
 * compare against the last row or against the count taken before the save. Native graphics mode
 * gives bitmaps real pixels, so the decoding can work.
 */
package com.talbebex.qrbarcodescanner;

import static com.talbebex.qrbarcodescanner.ScanTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_BarCode;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Clipboard;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Contact;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Email;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_MeCard;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Message;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Phone;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Text;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Url;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Wifi;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.gallery.CreateTabsFragment;
import app.history.HistoryItem;
import database.HistoryDatabase;

/**
 * Making codes on the Create tab: the QR forms of the "Enter" grid and the barcode grid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateTest {

    /**
     * Follows the whole URL path. A grid tap on the main screen starts the form, a save writes one
     * row, and the result activity shows an image that decodes back to the URL, along with its
     * content and type label.
     */
    @Test
    public void enterGridFormMakesQrRowAndResultScreen() throws Exception {
        // openCreateTab grants permissions and moves the pager to page 2 before the grid is used.
        Main2Activity main = openCreateTab();
        tapCell(main.findViewById(R.id.entrytype_rv), main.getString(R.string.url));
        // The tap only records this intent and launches nothing, so the test builds the form
        // itself from the recorded intent.
        Intent formIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Enter_Url.class.getName(), formIntent.getComponent().getClassName());

        // Building from formIntent keeps the extras the grid set. visible() attaches the views so
        // clicks reach their listeners.
        Enter_Url form = Robolectric.buildActivity(Enter_Url.class, formIntent).setup().visible().get();
        type(form, R.id.number_of_url, "https://example.org/menu");
        form.findViewById(R.id.save_confirm).performClick();

        // Rows read text|type|data. Here the text and the data are both the URL and the type is
        // "Website". The list must equal exactly one row, so the table is empty at the start of
        // this test.
        assertEquals(Arrays.asList("https://example.org/menu|Website|https://example.org/menu"), createdRows());
        Intent resultIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(CreateResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // The result screen is built from the intent the form started, which carries the created
        // item.
        CreateResultActivity result = Robolectric.buildActivity(CreateResultActivity.class, resultIntent).setup().visible().get();
        // Reads the bitmap actually set on the ImageView, so this checks what is displayed and not
        // only the stored bytes.
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.qr_scanresult_img)).getDrawable()).getBitmap();
        Result read = decode(shown);
        assertEquals(BarcodeFormat.QR_CODE, read.getBarcodeFormat());
        assertEquals("https://example.org/menu", read.getText());
        assertEquals("https://example.org/menu", ((TextView) result.findViewById(R.id.content_txt)).getText().toString());
        assertEquals("Website", ((TextView) result.findViewById(R.id.type_label)).getText().toString());
    }

    /**
     * Goes through every QR form in one test. Rows pile up, which is why assertCreated compares
     * only the last row. The expected rows show each payload rule: phone adds tel:, email builds a
     * mailto with %20 for spaces and %26 for &, SMS joins number and message after SMSTO:, and
     * contact and MeCard produce vCard text.
     */
    @Test
    public void eachQrFormEncodesItsPayloadAndStoresItsRow() throws Exception {
        // form() opens the activity directly with its label as the "type" extra, skipping the
        // grid.
        Enter_Text text = form(Enter_Text.class, R.string.text);
        type(text, R.id.edit_text, "Hello QR");
        assertCreated(submit(text, R.id.save_confirm), "Hello QR|Text|Hello QR");

        Enter_Phone phone = form(Enter_Phone.class, R.string.phone);
        type(phone, R.id.number_of_phone, "9876543210");
        // The text column keeps the bare number. Only the data gets the tel: prefix.
        assertCreated(submit(phone, R.id.save_confirm), "9876543210|Phone|tel:9876543210");

        Enter_Email email = form(Enter_Email.class, R.string.email);
        type(email, R.id.email, "ann@example.org");
        type(email, R.id.subject, "Hi there");
        type(email, R.id.body, "See you & bye");
        // The email row's text is the address. Subject and body appear only in the encoded
        // payload.
        assertCreated(submit(email, R.id.submit),
                "ann@example.org|E-mail|mailto:ann@example.org?subject=Hi%20there&body=See%20you%20%26%20bye");

        Enter_Message sms = form(Enter_Message.class, R.string.message);
        type(sms, R.id.phone, "9876543210");
        type(sms, R.id.msg, "Call me");
        // For SMS the text column holds the message, not the phone number.
        assertCreated(submit(sms, R.id.submit), "Call me|SMS|SMSTO:9876543210:Call me");

        Enter_Contact contact = form(Enter_Contact.class, R.string.contact);
        type(contact, R.id.first_name, "Ann");
        type(contact, R.id.last_name, "Lee");
        type(contact, R.id.contact, "9876543210");
        // The contact row's text is the first name only. N puts the last name first, separated by
        // a semicolon, and FN gives first then last.
        assertCreated(submit(contact, R.id.Submit_ImageView),
                "Ann|Contact|BEGIN:VCARD\nVERSION:3.0\nN:Lee;Ann\nFN:Ann Lee\nTEL:9876543210\nEND:VCARD");

        Enter_MeCard meCard = form(Enter_MeCard.class, R.string.mecard);
        type(meCard, R.id.first_name, "Ann");
        type(meCard, R.id.last_name, "Lee");
        type(meCard, R.id.phone, "9876543210");
        type(meCard, R.id.email, "ann@example.org");
        type(meCard, R.id.url, "www.example.org");
        type(meCard, R.id.address, "1 Main St");
        type(meCard, R.id.company, "Acme");
        // The birthday is set through the date picker, not typed. updateDate takes a zero-based
        // month, so (1990, 0, 15) becomes "15 Jan 1990" in BDAY.
        meCard.findViewById(R.id.birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the callbacks posted by the dialog click run before the form is saved.
        idle();
        // The MeCard row's text is the email, not the name. Unlike the contact payload, this one
        // ends with a newline.
        assertCreated(submit(meCard, R.id.submit), "ann@example.org|MeCard|BEGIN:VCARD\nVERSION:3.0\nN:Lee;Ann\n"
                + "FN:Ann Lee\nTEL:9876543210\nEMAIL:ann@example.org\nORG:Acme\nURL:www.example.org\n"
                + "ADR:;;1 Main St;;;;\nBDAY:15 Jan 1990\nEND:VCARD\n");

        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("note", "Copied note"));
        // The clipboard was filled before this form was built, and the next assert shows the field
        // picks that text up at start.
        Enter_Clipboard clip = form(Enter_Clipboard.class, R.string.clipboard);
        assertEquals("Copied note", ((EditText) clip.findViewById(R.id.clip_text)).getText().toString());
        assertCreated(submit(clip, R.id.Submit_ImageView), "Copied note|Clipboard|Copied note");
    }

    /**
     * Each assertRefused case fills the fields, saves, and then expects four things: no started
     * activity, this exact message on the named field, the form still open, and no new row.
     */
    @Test
    public void qrFormsPutTheErrorOnTheBadFieldAndCreateNothing() {
        // 101 'x' characters, one more than the 100 named in the error message.
        String longText = new String(new char[101]).replace('\0', 'x');
        // An empty field gets the prompt message, not the length message.
        assertRefused(form(Enter_Text.class, R.string.text), R.id.save_confirm, R.id.edit_text, "Enter Text...");
        assertRefused(form(Enter_Text.class, R.string.text), R.id.save_confirm, R.id.edit_text,
                "Text is greater than 100...", R.id.edit_text, longText);
        assertRefused(form(Enter_Url.class, R.string.url), R.id.save_confirm, R.id.number_of_url,
                "Enter Valid Url...", R.id.number_of_url, "not a url");
        // A five-digit number is refused.
        assertRefused(form(Enter_Phone.class, R.string.phone), R.id.save_confirm, R.id.number_of_phone,
                "Enter Valid Phone Number...", R.id.number_of_phone, "12345");
        // An address with no dot after the @ is refused even though subject and body are valid.
        assertRefused(form(Enter_Email.class, R.string.email), R.id.submit, R.id.email, "Enter Valid Email...",
                R.id.email, "ann@example", R.id.subject, "Hi", R.id.body, "Yo");
        // The subject has the same 100-character limit as text. The error lands on the subject,
        // not on the email field.
        assertRefused(form(Enter_Email.class, R.string.email), R.id.submit, R.id.subject,
                "subject length is greater than 100...", R.id.email, "ann@example.org", R.id.subject, longText,
                R.id.body, "Yo");
        // A valid number with an empty message puts the error on the message field.
        assertRefused(form(Enter_Message.class, R.string.message), R.id.submit, R.id.msg, "Enter Message...",
                R.id.phone, "9876543210");
        // This number has ten digits, like the 9876543210 accepted elsewhere, yet it is refused.
        // So the phone check tests more than the digit count.
        assertRefused(form(Enter_Message.class, R.string.message), R.id.submit, R.id.phone,
                "Enter Valid Phone Number...", R.id.phone, "5876543210", R.id.msg, "Hi");
        // The last name is required even when the first name and number are filled.
        assertRefused(form(Enter_Contact.class, R.string.contact), R.id.Submit_ImageView, R.id.last_name,
                "Enter LastName...", R.id.first_name, "Ann", R.id.contact, "9876543210");
        // The MeCard URL is checked while every other field is valid. Here the birthday is typed
        // straight into its field instead of picked.
        assertRefused(form(Enter_MeCard.class, R.string.mecard), R.id.submit, R.id.url, "Enter Valid Url...",
                R.id.first_name, "Ann", R.id.last_name, "Lee", R.id.phone, "9876543210", R.id.email,
                "ann@example.org", R.id.url, "not a url", R.id.address, "1 Main St", R.id.birthday, "15 Jan 1990",
                R.id.company, "Acme");
        // Whitespace-only clipboard text is refused, but the field shows no error, so the expected
        // message is null.
        assertRefused(form(Enter_Clipboard.class, R.string.clipboard), R.id.Submit_ImageView, R.id.clip_text, " ");
        Enter_Clipboard clip = form(Enter_Clipboard.class, R.string.clipboard);
        // 3000 characters are refused as too long for a QR code.
        assertRefused(clip, R.id.Submit_ImageView, R.id.clip_text, "Text is too long for a QR code...",
                R.id.clip_text, new String(new char[3000]).replace('\0', 'x'));
        // The field still holds the long text, so the menu save must also start nothing.
        assertNull(viaMenu(clip, R.id.Submit_ImageView));
    }

    /**
     * With spinner position 1 the payload carries T:WEP. A five-character password is refused and
     * a nine-character one is accepted. The result screen then shows the SSID, and its save button
     * starts Enter_Wifi again. After that button, CreateQR holds no rows, even though
     * assertCreated found the wifi row just before.
     */
    @Test
    public void wifiFormTakesUsualPasswordsAndItsRowFollowsTheSsid() throws Exception {
        Enter_Wifi wifi = form(Enter_Wifi.class, R.string.wifi);
        ((Spinner) wifi.findViewById(R.id.spinner)).setSelection(1);
        // Lets the spinner's selection callback run before fields are filled.
        idle();
        assertRefused(wifi, R.id.save_confirm, R.id.wifi_password, "Please Enter 6 Digit  Password...",
                R.id.wifi_name, "HomeNet", R.id.wifi_password, "12345");
        type(wifi, R.id.wifi_password, "secret123");
        Intent resultIntent = submit(wifi, R.id.save_confirm);
        assertCreated(resultIntent, "HomeNet|WIFI|WIFI:T:WEP;S:HomeNet;P:secret123;;");

        CreateResultActivity result = Robolectric.buildActivity(CreateResultActivity.class, resultIntent).setup().get();
        assertEquals("HomeNet", ((TextView) result.findViewById(R.id.content_txt)).getText().toString());
        result.findViewById(R.id.save_mnu_btn).performClick();
        assertEquals(Enter_Wifi.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, createdRows().size());
    }

    /**
     * One address with capitals, a hyphen, a digit and a subdomain must pass both the email and
     * the MeCard forms. The loop runs each form once through the save button (false) and once
     * through the menu (true).
     */
    @Test
    public void emailFormsTakeAddressesWithSubdomainsDigitsHyphensAndCapitals() throws Exception {
        String address = "Ann.Lee@Mail.Example-2.org";
        // Pairs of id and text, read two at a time by the loop below.
        Object[] meCardFields = {R.id.first_name, "Ann", R.id.last_name, "Lee", R.id.phone, "9876543210",
                R.id.email, address, R.id.url, "www.example.org", R.id.address, "1 Main St", R.id.birthday,
                "15 Jan 1990", R.id.company, "Acme"};
        for (boolean menu : new boolean[]{false, true}) {
            Enter_Email email = form(Enter_Email.class, R.string.email);
            type(email, R.id.email, address);
            type(email, R.id.subject, "Hi");
            type(email, R.id.body, "Yo");
            assertCreated(menu ? viaMenu(email, R.id.submit) : submit(email, R.id.submit),
                    address + "|E-mail|mailto:" + address + "?subject=Hi&body=Yo");

            Enter_MeCard meCard = form(Enter_MeCard.class, R.string.mecard);
            for (int i = 0; i < meCardFields.length; i += 2) {
                type(meCard, (Integer) meCardFields[i], (String) meCardFields[i + 1]);
            }
            Intent result = menu ? viaMenu(meCard, R.id.submit) : submit(meCard, R.id.submit);
            assertEquals(CreateResultActivity.class.getName(), result.getComponent().getClassName());
            // Checks only the MeCard row's start; the full vCard is checked in another test.
            assertTrue(createdRows().get(createdRows().size() - 1).startsWith(address + "|MeCard|"));
        }
    }

    /**
     * A colon in the SSID and a semicolon in the password get a backslash in the payload. The
     * row's text keeps the SSID as typed. In the Java literal, "\\:" is a single backslash.
     */
    @Test
    public void smsAndWifiPayloadsCarryTheTypedTextWithWifiEscapes() throws Exception {
        Enter_Message sms = form(Enter_Message.class, R.string.message);
        type(sms, R.id.phone, "9876543210");
        type(sms, R.id.msg, "Call me");
        assertCreated(viaMenu(sms, R.id.submit), "Call me|SMS|SMSTO:9876543210:Call me");
        for (boolean menu : new boolean[]{false, true}) {
            Enter_Wifi wifi = form(Enter_Wifi.class, R.string.wifi);
            ((Spinner) wifi.findViewById(R.id.spinner)).setSelection(1);
            idle();
            type(wifi, R.id.wifi_name, "Cafe: Guest");
            type(wifi, R.id.wifi_password, "my pass;1");
            assertCreated(menu ? viaMenu(wifi, R.id.save_confirm) : submit(wifi, R.id.save_confirm),
                    "Cafe: Guest|WIFI|WIFI:T:WEP;S:Cafe\\: Guest;P:my pass\\;1;;");
        }
    }

    /**
     * The grid tap passes the label as the "format" extra, and the EAN_13 form asks for digits
     * with a hint mentioning 12. Twelve digits are saved, and the scanner reads 13 of them, ending
     * in the added check digit 7. The row keeps the 12 typed digits under type "Product ID".
     */
    @Test
    public void barcodeGridOpensFormWithTheFormatsRulesAndMakesTheBarcode() throws Exception {
        Main2Activity main = openCreateTab();
        RecyclerView grid = openBarcodeTab(main);
        tapCell(grid, "EAN_13");
        Intent formIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Enter_BarCode.class.getName(), formIntent.getComponent().getClassName());
        assertEquals("EAN_13", formIntent.getStringExtra("format"));

        Enter_BarCode form = Robolectric.buildActivity(Enter_BarCode.class, formIntent).setup().visible().get();
        EditText id = form.findViewById(R.id.barcode_id);
        assertEquals(InputType.TYPE_CLASS_NUMBER, id.getInputType());
        assertTrue(id.getHint().toString().contains(" 12 "));
        id.setText("590123412345");
        Intent resultIntent = submit(form, R.id.Submit_ImageView);
        assertEquals(CreateResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals(Arrays.asList("590123412345|Product ID|590123412345"), createdRows());

        CreateResultActivity result = Robolectric.buildActivity(CreateResultActivity.class, resultIntent).setup().get();
        Result read = decode(((BitmapDrawable) ((ImageView) result.findViewById(R.id.qr_scanresult_img)).getDrawable()).getBitmap());
        assertEquals(BarcodeFormat.EAN_13, read.getBarcodeFormat());
        assertEquals("5901234123457", read.getText());
        assertEquals("590123412345", ((TextView) result.findViewById(R.id.content_txt)).getText().toString());
    }

    /**
     * Runs through a table of nine formats. Each is tapped in the grid, its input class checked,
     * its wrong input refused, and its valid input encoded and decoded. For example, EAN_8 refuses
     * 8 digits but takes "1234567" and reads "12345670" with the check digit added. ITF refuses 13
     * digits and takes 14.
     */
    @Test
    public void eachBarcodeFormatRefusesAWrongLengthAndEncodesValidInput() throws Exception {
        // 1001 'a' characters, used as the too-long input for the 2D formats; its first 129
        // characters serve for CODE_128.
        String big = new String(new char[1001]).replace('\0', 'a');
        Object[][] formats = {
                // label, input class, wrong length, valid input, what a scanner reads
                {"AZTEC", InputType.TYPE_CLASS_TEXT, big, "Aztec 123", "Aztec 123"},
                {"CODABAR", InputType.TYPE_CLASS_NUMBER, "12345678901234567", "12345678", "12345678"},
                {"CODE_39", InputType.TYPE_CLASS_NUMBER, "12345678901234567890123456", "123456", "123456"},
                {"CODE_128", InputType.TYPE_CLASS_TEXT, big.substring(0, 129), "Code-128 x", "Code-128 x"},
                {"DATA_MATRIX", InputType.TYPE_CLASS_TEXT, big, "Matrix 42", "Matrix 42"},
                {"EAN_8", InputType.TYPE_CLASS_NUMBER, "12345678", "1234567", "12345670"},
                {"EAN_13", InputType.TYPE_CLASS_NUMBER, "12345678901", "590123412345", "5901234123457"},
                {"ITF", InputType.TYPE_CLASS_NUMBER, "1234567890123", "12345678901231", "12345678901231"},
                {"PDF_417", InputType.TYPE_CLASS_TEXT, big, "PDF 417 text", "PDF 417 text"},
        };
        // One main activity serves all nine taps. Each tap records a new intent, which
        // getNextStartedActivity takes off the queue.
        Main2Activity main = openCreateTab();
        RecyclerView grid = openBarcodeTab(main);
        for (Object[] f : formats) {
            String label = (String) f[0];
            tapCell(grid, label);
            Enter_BarCode form = Robolectric.buildActivity(Enter_BarCode.class, shadowOf(main).getNextStartedActivity())
                    .setup().visible().get();
            assertEquals(label, f[1], ((EditText) form.findViewById(R.id.barcode_id)).getInputType());
            assertRefused(form, R.id.Submit_ImageView, R.id.barcode_id, "Please Enter the Correct Format",
                    R.id.barcode_id, f[2]);
            type(form, R.id.barcode_id, (String) f[3]);
            // Decodes the image stored in the first HistoryItem of the intent, not the one on
            // screen.
            HistoryItem item = ((ArrayList<HistoryItem>) submit(form, R.id.Submit_ImageView)
                    .getSerializableExtra("CREAT_LIST")).get(0);
            Result read = decode(item.image);
            // The label is both the assertion message and the BarcodeFormat constant name, so each
            // label must match an enum name.
            assertEquals(label, BarcodeFormat.valueOf(label), read.getBarcodeFormat());
            assertEquals(label, f[4], read.getText());
        }
    }

    /**
     * CODE_128 takes the same text without é elsewhere, but "Café" is refused through both the
     * button and the menu.
     */
    @Test
    public void barcodeFormRefusesTextItsFormatCannotEncode() {
        Main2Activity main = openCreateTab();
        tapCell(openBarcodeTab(main), "CODE_128");
        Enter_BarCode form = Robolectric.buildActivity(Enter_BarCode.class, shadowOf(main).getNextStartedActivity())
                .setup().visible().get();
        assertRefused(form, R.id.Submit_ImageView, R.id.barcode_id, "Please Enter the Correct Format",
                R.id.barcode_id, "Café");
        // The refused text is still in the field, so the menu path must also start nothing.
        assertNull(viaMenu(form, R.id.Submit_ImageView));
    }

    // ---- helpers ----

    static Main2Activity openCreateTab() {
        // Grants camera and storage permissions before the main activity is built, so its
        // permission checks pass at startup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().visible().get();
        // Switches the pager through its viewPager field. idle lets the fragment work settle
        // before the grid is searched.
        main.viewPager.setCurrentItem(2);
        idle();
        return main;
    }

    /** Shows the Create tab's second inner tab, the barcode grid. */
    static RecyclerView openBarcodeTab(Main2Activity main) {
        // Finds the CreateTabsFragment among the attached fragments and clicks tab index 1 on its
        // tabHost.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateTabsFragment) {
                ((CreateTabsFragment) f).tabHost.getTabWidget().getChildTabViewAt(1).performClick();
            }
        }
        // Lets the tab change finish so the barcode grid is in the view tree before it is looked
        // up.
        idle();
        return main.findViewById(R.id.format_recyclerView);
    }

    /** Taps the grid cell whose label is the given text (laid out tall enough to hold all nine). */
    static void tapCell(RecyclerView grid, String label) {
        // A RecyclerView creates child views only when laid out. A fixed 1080 by 4000 size lays
        // out every cell, so getChildCount covers all of them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Compares the label exactly with each cell's entrytype_name text.
            if (label.equals(((TextView) cell.findViewById(R.id.entrytype_name)).getText().toString())) {
                cell.performClick();
                // Lets the click's work finish before the caller reads the started intent.
                idle();
                return;
            }
        }
        // Fails with the label if no cell matched.
        throw new AssertionError("no cell " + label);
    }

    /**
     * Opens a form screen directly, with the label string resource's text as the "type" extra.
     */
    static <T extends Activity> T form(Class<T> screen, int labelRes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("type", RuntimeEnvironment.getApplication().getString(labelRes));
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Taps the form's save button; returns the screen it started (null if none). */
    static Intent submit(Activity form, int saveId) {
        // Clicks the save view, then idles so posted work runs first.
        form.findViewById(saveId).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only new starts.
        // It is null when the save started nothing, which assertRefused relies on.
        return shadowOf(form).getNextStartedActivity();
    }

    /** Saves the form through the same item of its menu; returns the screen it started (null if none). */
    static Intent viaMenu(Activity form, int itemId) {
        // Uses the same id as the button; the form's menu must have an item with that id.
        shadowOf(form).clickMenuItem(itemId);
        idle();
        return shadowOf(form).getNextStartedActivity();
    }

    /** The result screen was opened with the new row, whose QR reads back as its payload. */
    static void assertCreated(Intent result, String row) throws Exception {
        // Checks which screen was opened, then that the newest table row is the expected one.
        assertEquals(CreateResultActivity.class.getName(), result.getComponent().getClassName());
        List<String> rows = createdRows();
        assertEquals(row, rows.get(rows.size() - 1));
        // The "CREAT_LIST" extra holds an ArrayList of HistoryItem; the first element is the item
        // just made.
        HistoryItem item = ((ArrayList<HistoryItem>) result.getSerializableExtra("CREAT_LIST")).get(0);
        // Joins the item's fields the same way createdRows joins columns, so the intent and the
        // table must agree.
        assertEquals(row, item.text + "|" + item.type + "|" + item.data);
        Result read = decode(item.image);
        assertEquals(BarcodeFormat.QR_CODE, read.getBarcodeFormat());
        // The QR must read back as the data column (the payload), not as the text column.
        assertEquals(item.data, read.getText());
    }

    /** Fills fields (id, text pairs), saves, and expects the error on one field and nothing made. */
    static void assertRefused(Activity form, int saveId, int errorField, String error, Object... fields) {
        // Counted first so the check can detect any write at all.
        int rowsBefore = createdRows().size();
        for (int i = 0; i < fields.length; i += 2) {
            type(form, (Integer) fields[i], (String) fields[i + 1]);
        }
        assertNull(submit(form, saveId));
        CharSequence shown = ((EditText) form.findViewById(errorField)).getError();
        // getError is null when the field has no error, and that is matched against an expected
        // null, as in the clipboard whitespace case.
        assertEquals(error, shown == null ? null : shown.toString());
        // A refused save must leave the form open.
        assertFalse(form.isFinishing());
        assertEquals(rowsBefore, createdRows().size());
    }

    /**
     * Sets the text directly on the view, so the id must belong to an EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The CreateQR rows as text|type|data. */
    static List<String> createdRows() {
        // Opens a new HistoryDatabase helper on the application each time, so it sees everything
        // the app wrote to CreateQR. Ordering by id puts the highest id last.
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor. Each row is joined as text|type|data.
        try (Cursor c = new HistoryDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT text, type, data FROM CreateQR ORDER BY id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2));
            }
        }
        return rows;
    }

    /**
     * Copies the bitmap's ARGB pixels, with a row stride of w, for RGBLuminanceSource. The
     * binarized image goes to MultiFormatReader, which tries all formats, so callers can check
     * which format was found. TRY_HARDER spends more effort searching. If no code is found, ZXing
     * throws NotFoundException and the test fails.
     */
    static Result decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new MultiFormatReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
    }

    /**
     * Turns stored image bytes into a Bitmap with BitmapFactory, then reuses the pixel decoder
     * above.
     */
    static Result decode(byte[] png) throws Exception {
        return decode(BitmapFactory.decodeByteArray(png, 0, png.length));
    }
}
