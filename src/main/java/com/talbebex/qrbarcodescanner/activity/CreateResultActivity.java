/*
 * Shows a generated QR code entry and lets the user share it, save its image, open history or go
 * back to the matching entry form. onCreate reads the field values and a serialized HistoryItem
 * list from the launching intent, shows the first item's image and text, and, for the current
 * formatType, builds a payload string. addEntry encodes that payload with ZXing into PNG bytes,
 * inserts it into HistoryDatabase and appends it to the list. shareQr and saveQrImage both go
 * through saveBitmapToFile, which writes the displayed bitmap to external storage. Back and up
 * navigation delete the shown item from the database and the list, then reopen the entry screen
 * for formatType with the remaining list and the original field values.
 */
package com.talbebex.qrbarcodescanner.activity;

import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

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
import com.talbebex.qrbarcodescanner.R;

import app.info.AppInfo;

import database.HistoryDatabase;

import androidx.appcompat.app.AppCompatActivity;

import app.history.HistoryItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.scanner.listeners.CreateResultBackListener;
import app.scanner.listeners.CreateResultCancelListener;
import app.scanner.listeners.CreateResultSaveAsListener;
import app.scanner.listeners.CreateResultFileNameListener;
import app.scanner.listeners.CreateResultShareListener;
import app.scanner.listeners.CreateResultSaveListener;

import vcard.VCardBuilder;
import util.AppUtils;

public class CreateResultActivity extends AppCompatActivity {
    public ImageView qrImage;
    public TextView typeLabel;
    public TextView contentLabel;
    public ImageView typeIcon;
    public ImageView backIcon;
    public ImageView historyIcon;
    public ImageButton shareButton;
    public ImageButton saveButton;
    /**
     * Stamps each row that addEntry writes. hh is the 12-hour clock, so the trailing a marker is
     * what separates morning from afternoon.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
    public String clipText, firstName, lastName, contactPhone, wifiType, wifiSsid, wifiPassword;
    public String emailText, emailSubject, emailBody, defaultTitle;
    public String phoneNumber, messageBody, extraType, meCardFirstName, meCardLastName, meCardPhone, email, address, websiteUrl, meCardUrl, birthday, company, phoneText, barText, formatType, enteredFileName, textValue;
    public EditText textEdit, contactFirstNameEdit, lastNameEdit, contactPhoneEdit, wifiSsidEdit, wifiPasswordEdit, messageNumberEdit, messageBodyEdit, emailAddressEdit, meCardFirstNameEdit, meCardLastNameEdit, meCardPhoneEdit, emailEdit, meCardUrlEdit, meCardAddressEdit, meCardBirthdayEdit, clipboardEdit, emailSubjectEdit, emailBodyEdit, phoneNumberEdit, websiteUrlEdit, companyEdit;

    public HistoryDatabase dbHelper;
    /**
     * onCreate replaces this with the list from the CREAT_LIST extra. Index 0 is the item on
     * screen, and back and up navigation remove it before passing the list on.
     */
    public ArrayList<HistoryItem> entries = new ArrayList<>() ;
    /**
     * Set by saveBitmapToFile: true after the PNG is written, false after a failed write.
     */
    public boolean saved = false;
    /**
     * Sent as the "stuff" extra by saveAndOpenHistory.
     */
    public String stuffExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_result);

        qrImage = findViewById(R.id.qr_scanresult_img);
        // The share listener is attached to the view with id save_btn and the save-as listener to
        // share_btn. The listeners below follow these field names, not the ids.
        shareButton = findViewById(R.id.save_btn);
        saveButton = findViewById(R.id.share_btn);

        contentLabel = findViewById(R.id.content_txt);
        typeLabel = findViewById(R.id.type_label);
        typeIcon = findViewById(R.id.scanresult_type_icon);
        backIcon = findViewById(R.id.save_mnu_btn);
        historyIcon = findViewById(R.id.share_mnu_btn);

        // The back listener goes on the view with id save_mnu_btn and the save listener on
        // share_mnu_btn, as looked up above.
        backIcon.setOnClickListener(new CreateResultBackListener(this));
        historyIcon.setOnClickListener(new CreateResultSaveListener(this));
        saveButton.setOnClickListener(new CreateResultSaveAsListener(this));

        // Must exist before the branches below, since addEntry inserts through it, and before back
        // or up navigation deletes through it.
        dbHelper = new HistoryDatabase(this);
        // Several keys are shared between types. "firstname", "lastname" and "phone" fill both the
        // contact and the MeCard fields, and "phone" also fills phoneText. "url" fills both
        // websiteUrl and meCardUrl. Which copy is sent back depends on formatType in onSupportNavigateUp().
        Intent statusIntent = getIntent();
        emailText = statusIntent.getStringExtra("emailtext");
        emailSubject = statusIntent.getStringExtra("subjecttext");
        emailBody = statusIntent.getStringExtra("bodytext");
        Log.d("robin_check", emailSubject + emailBody + "");

        Intent statusIntent2 = getIntent();
        firstName = statusIntent2.getStringExtra("firstname");
        lastName = statusIntent2.getStringExtra("lastname");
        contactPhone = statusIntent2.getStringExtra("phone");
        Log.d("robin_check", lastName + contactPhone + "");

        Intent statusIntent3 = getIntent();
        wifiSsid = statusIntent3.getStringExtra("ssid");
        wifiPassword = statusIntent3.getStringExtra("pass");
        Log.d("robin_check", wifiSsid + "");

        Intent statusIntent4 = getIntent();
        phoneNumber = statusIntent4.getStringExtra("phone_num");
        messageBody = statusIntent4.getStringExtra("msg");
        Log.d("robin_check", phoneNumber + "");

        Intent statusIntent5 = getIntent();
        meCardFirstName = statusIntent5.getStringExtra("firstname");
        meCardLastName = statusIntent5.getStringExtra("lastname");
        meCardPhone = statusIntent5.getStringExtra("phone");
        email = statusIntent5.getStringExtra("email");
        meCardUrl = statusIntent5.getStringExtra("url");
        address = statusIntent5.getStringExtra("address");
        birthday = statusIntent5.getStringExtra("birthday");
        company = statusIntent5.getStringExtra("company");
        Log.d("birthday_check", "" + birthday);

        clipText = getIntent().getStringExtra("text_clip");
        Log.d("ds", "" + clipText);

        textValue = getIntent().getStringExtra("text_value");
        Log.d("sdsd", "" + clipText);

        websiteUrl = getIntent().getStringExtra("url");
        Log.d("sdsd", "" + websiteUrl);

        phoneText = getIntent().getStringExtra("phone");
        Log.d("sdsd", "" + phoneText);

        barText = getIntent().getStringExtra("bartext");
        Log.d("sdsd", "" + barText);

        Intent intent = getIntent();
        // Picks the icon, the payload built below and the entry screen that back and up navigation
        // open. onBackPressed and onSupportNavigateUp call equals on it outside any try, so the
        // extra has to be present.
        formatType = intent.getStringExtra("FORMATE_TYPE");
        Log.d("type_valueee", formatType + "");

        Intent intent5 = getIntent();
        // Forwarded again only by the Text branch of onSupportNavigateUp.
        extraType = intent5.getStringExtra("TYPE");
        Log.d("typee_check", extraType + "");

        Intent statusIntent1 = getIntent();
        // Index 0 is read at once, so an absent or empty list fails here, before any view is
        // filled.
        entries = (ArrayList<HistoryItem>) statusIntent1.getSerializableExtra("CREAT_LIST");
        // Without image bytes the ImageView keeps whatever the layout gave it.
        if (entries.get(0).image != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(entries.get(0).image, 0, entries.get(0).image.length);
            qrImage.setImageBitmap(bmp);
        }
        typeLabel.setText(formatType);
        // Appending "" turns a null text into the string "null" rather than throwing.
        contentLabel.setText(entries.get(0).text + "");

        // Each if is tested separately, but formatType can equal only one of these values, so at
        // most one payload is added. An exception jumps straight to the catch, so a branch that
        // throws skips its addEntry and the log after it.
        try {
            if (formatType.equals("Text")) {
                typeIcon.setImageResource(R.drawable.new_type_text);
                String text = textEdit.getText().toString().trim();
                addEntry(text);
            }
            if (formatType.equals("Website")) {
                typeIcon.setImageResource(R.drawable.new_history_web);
                String url = websiteUrlEdit.getText().toString().trim();
                addEntry(url);
            }
            if (formatType.equals("Phone")) {
                typeIcon.setImageResource(R.drawable.new_history_phone);
                // Unlike the other branches the number is not trimmed. For example, "555 1234"
                // gives "tel:555 1234".
                String url = "tel:" + phoneNumberEdit.getText().toString();
                addEntry(url);
            }
            if (formatType.equals("Contact")) {
                typeIcon.setImageResource(R.drawable.new_type_people);
                String firstName2 = contactFirstNameEdit.getText().toString().trim();
                String lastName = lastNameEdit.getText().toString().trim();
                String phone = contactPhoneEdit.getText().toString().trim();
                VCardBuilder contact = new VCardBuilder();
                contact.firstName = firstName2;
                contact.lastName = lastName;
                contact.phones.add(phone);
                // Only this vCard text is trimmed; the MeCard branch passes its build() output
                // unchanged.
                addEntry(contact.build().trim());
            }
            if (formatType.equals("WIFI")) {
                typeIcon.setImageResource(R.drawable.new_history_wifi);
                String ssid = wifiSsidEdit.getText().toString().trim();
                String password = wifiPasswordEdit.getText().toString().trim();
                // The SSID and password escape \ ; , " and : with a backslash, so a ';' in them
                // cannot end a field. For example, type "WPA", SSID "Home" and password "p;1" give
                // "WIFI:T:WPA;S:Home;P:p\;1;;".
                String str = "WIFI:T:" + wifiType + ";S:" + AppUtils.wifiEscape(ssid) + ";P:" + AppUtils.wifiEscape(password) + ";;";
                addEntry(str);
            }
            if (formatType.equals("Message")) {
                typeIcon.setImageResource(R.drawable.new_history_msg);
                String num = messageNumberEdit.getText().toString().trim();
                String msg = messageBodyEdit.getText().toString().trim();
                // The body goes in as typed. For example, "555" and "hi there" give
                // "SMSTO:555:hi there".
                addEntry("SMSTO:" + num + ":" + msg);
            }
            if (formatType.equals("E-Mail")) {
                typeIcon.setImageResource(R.drawable.new_hiostory_mail);
                String address = emailAddressEdit.getText().toString().trim();
                String subject = emailSubjectEdit.getText().toString().trim();
                String body = emailBodyEdit.getText().toString().trim();
                // Uri.encode percent-encodes the subject and body so a space or '&' cannot split
                // the query, while the address goes in unencoded. For example, subject "a b" and
                // body "x&y" with address X give "mailto:X?subject=a%20b&body=x%26y".
                addEntry("mailto:" + address + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
            }
            if (formatType.equals("MeCard")) {
                typeIcon.setImageResource(R.drawable.new_history_mecard);
                String firstName3 = meCardFirstNameEdit.getText().toString().trim();
                String lastName2 = meCardLastNameEdit.getText().toString().trim();
                String phone2 = meCardPhoneEdit.getText().toString().trim();
                String email2 = emailEdit.getText().toString().trim();
                String url2 = meCardUrlEdit.getText().toString().trim();
                String address2 = meCardAddressEdit.getText().toString().trim();
                String birthday2 = meCardBirthdayEdit.getText().toString().trim();
                String company2 = companyEdit.getText().toString().trim();
                // Uses the same VCardBuilder as Contact, with the extra fields filled.
                VCardBuilder meCard = new VCardBuilder();
                meCard.firstName = firstName3;
                meCard.lastName = lastName2;
                meCard.email = email2;
                meCard.birthday = birthday2;
                meCard.company = company2;
                meCard.phones.add(phone2);
                meCard.url = url2;
                meCard.address = address2;
                addEntry(meCard.build());
            }
            if (formatType.equals("Clipboard")) {
                typeIcon.setImageResource(R.drawable.new_history_clip);
                addEntry(clipboardEdit.getText().toString().trim());
            }
            // Product ID only sets the icon; no entry is added for it here.
            if (formatType.equals("Product ID")) {
                typeIcon.setImageResource(R.drawable.new_history_bar);
            }
            Log.e("create_getSet_data", "" + entries.get(0).order);

        } catch (Exception e) {
            // building the entry is best effort
        }
        Log.e("create_getSet_data", "" + entries.get(0).order);
        // Attached after the try, so sharing is wired up even when a branch throws.
        shareButton.setOnClickListener(new CreateResultShareListener(this));
    }

    /**
     * Asks for a file name in a dialog holding a single EditText, which the OK listener receives.
     * The 40 margins are raw pixels.
     */
    public void showFileNameDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getResources().getString(R.string.fileName);
        builder.setTitle(title);

        final LinearLayout alertDialogLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertDialogLayout.setOrientation(LinearLayout.VERTICAL);
        layoutParams.setMargins(40, 0, 40, 0);
        alertDialogLayout.setLayoutParams(layoutParams);
        final EditText fileNameEditText = new EditText(this);
        fileNameEditText.setHint(getResources().getString(R.string.enterFileName));
        alertDialogLayout.addView(fileNameEditText, layoutParams);

        builder.setView(alertDialogLayout);

        // The listener receives the EditText itself, so it can read the name when OK is pressed
        // rather than when the dialog is built.
        builder.setPositiveButton(getResources().getString(R.string.ok), new CreateResultFileNameListener(this,fileNameEditText));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new CreateResultCancelListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public void shareQr() {
        // Each '/' in the item's text becomes '_', so the name stays a single path segment. For
        // example, "a/b" is saved as "a_b.png".
        String filePath = saveQrImage(false, entries.get(0).text.replace('/', '_'));
        // Nothing is shared when the image could not be written.
        if (filePath == null) {
            return;
        }
        // The shared text is the item's data field, not the text used for the file name.
        String info = entries.get(0).data;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, info);
        // getUriForFile turns the file into a content URI under the authority "<package
        // name>.provider". A provider with that authority must be declared and must cover the
        // storage folder, or the call throws.
        Uri qrUri = FileProvider.getUriForFile(CreateResultActivity.this, getApplicationContext().getPackageName() + ".provider",new File(filePath));
        share.putExtra(Intent.EXTRA_STREAM, qrUri);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * The toast is shown only after a write that worked. If the view holds no BitmapDrawable, the
     * name becomes empty and the bitmap null, so saveBitmapToFile writes nothing and returns null.
     */
    public String saveQrImage(boolean showToast, String filename) {

        Bitmap bmp = null;
        String path = filename;
        try {
            // A drawable that is not a BitmapDrawable throws ClassCastException, and a null
            // drawable throws NullPointerException. The catch handles both cases.
            bmp = ((BitmapDrawable) qrImage.getDrawable()).getBitmap();
        } catch (Exception e) {
            Log.d("NullP", e.getMessage());
            bmp = null;
            path="";
        }

        String filePath = saveBitmapToFile(bmp, path);
        if (showToast && filePath != null)
            Toast.makeText(this, "Saved to '" +  AppInfo.DIRECTORY_NAME + "' directory", Toast.LENGTH_SHORT).show();
        return filePath;
    }

    /**
     * Files go into a folder named after the app_name string at the external storage root. ".png"
     * is appended to the given name as-is, so a '/' in the name turns into a subpath. A write that
     * fails clears saved and returns null.
     */
    public String saveBitmapToFile(Bitmap bitmap, String filename) {
        File saveDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        if (!saveDirectory.exists()) {
            // The result of mkdirs is not checked. If the folder is still missing, the
            // FileOutputStream below throws and the method returns null.
            saveDirectory.mkdirs();
        }
        String filePath = saveDirectory.getAbsolutePath() + "/" + filename + ".png";

        // try-with-resources closes the stream on both paths. A null bitmap throws inside the
        // block, and the catch turns that into a null return.
        try (FileOutputStream outStream = new FileOutputStream(filePath)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
            return null;
        }

        return filePath;
    }

    /**
     * Compresses the bitmap to PNG bytes in memory. encodeQrBytes returns these bytes, and
     * addEntry stores them with the row.
     */
    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, /*ignored for PNG*/0, stream);
        byte[] bitmapData = stream.toByteArray();
        return bitmapData;
    }

    /**
     * Renders the content as a 400x400 QR code, one opaque black or white pixel per matrix cell,
     * and returns it as PNG bytes. It returns null if encoding or drawing throws.
     */
    public byte[] encodeQrBytes(String content) {
        Bitmap bitmap = null;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bitMatrix = writer.encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
            // Size comes from the matrix instead of reusing 400, so the pixel array always matches
            // what was encoded.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Pixels are laid out row by row, the order setPixels reads with stride width. Cell
            // (x, y) lands at y * width + x; with width 400, cell (3, 2) goes to index 803.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return toPngBytes(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the branch matching formatType runs. The shown entry is deleted, and the entry screen
     * opens with the remaining list and this screen's field extras, so its inputs are refilled. For an
     * unmatched type only the default back runs, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. When nothing consumes back, it already finishes this
        // screen, and the matching branch below still deletes the item and starts the entry
        // screen.
        super.onBackPressed();
        if (formatType.equals("Product ID")) {
            removeEntry(entries.get(0));

            Intent formIntent = new Intent(CreateResultActivity.this, Enter_BarCode.class);

            // putExtras copies every extra this screen received, CREAT_LIST included. The next
            // line then overwrites that key with the list minus the removed item.
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Clipboard")) {
            removeEntry(entries.get(0));

            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Clipboard.class);
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Contact")) {
            removeEntry(entries.get(0));

            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Contact.class);
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);

            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("E-Mail")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Email.class);
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("MeCard")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_MeCard.class);
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Message")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Message.class);
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Phone")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Phone.class);
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Text")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Text.class);
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Website")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Url.class);
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("WIFI")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Wifi.class);
            formIntent.putExtras(getIntent());
            formIntent.putExtra("CREAT_LIST", entries);
            startActivity(formIntent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // resultToSave leaves for Main2Activity and closes this screen; resultToEdit opens the
        // file name dialog.
        switch (item.getItemId()) {

            case R.id.resultToSave:
                saveAndOpenHistory();
                return true;

            case R.id.resultToEdit:
                showFileNameDialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes nothing itself. It shows the toast, opens Main2Activity with TabNumber "1" and the
     * stuff extra, then finishes this screen.
     */
    private void saveAndOpenHistory() {
        Bundle bundle = new Bundle();
        Intent statusIntent2 = new Intent(this, Main2Activity.class);
        bundle.putString("TabNumber", "1");
        bundle.putString("stuff", stuffExtra);
        Log.d("finishhhh","" +stuffExtra);

        statusIntent2.putExtras(bundle);
        Toast.makeText(this, "Saved to History", Toast.LENGTH_SHORT).show();
        startActivity(statusIntent2);
        finish();
    }

    /**
     * The database delete is keyed on the item's text, while the list removal matches the
     * HistoryItem object through equals. Callers run it before putting entries into the next
     * intent, so the shown item is not sent back.
     */
    public final void removeEntry(final HistoryItem entry) {
        dbHelper.deleteEntry(entry.text);
        entries.remove(entry);
    }

    /**
     * Same branches as onBackPressed; each one forwards the field extras read in onCreate
     * under the same keys, so the entry screen can refill its inputs. It always reports the event
     * as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {

        if (formatType.equals("Product ID")) {
            removeEntry(entries.get(0));

            Intent formIntent = new Intent(CreateResultActivity.this, Enter_BarCode.class);

            formIntent.putExtra("CREAT_LIST", entries);
            formIntent.putExtra("bartext",barText);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Clipboard")) {

            removeEntry(entries.get(0));

            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Clipboard.class);
            formIntent.putExtra("CREAT_LIST", entries);
            formIntent.putExtra("text_clip",clipText);
            Log.d("ssss",clipText+"");

            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Contact")) {
            removeEntry(entries.get(0));

            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Contact.class);
            formIntent.putExtra("CREAT_LIST", entries);

            // onCreate read these fields from the same keys as the MeCard fields, so this branch
            // and the MeCard branch send back the same first name, last name and phone values.
            formIntent.putExtra("firstname", firstName);
            formIntent.putExtra("lastname", lastName);
            formIntent.putExtra("phone", contactPhone);
            Log.d("support", lastName + contactPhone);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("E-Mail")) {

            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Email.class);
            formIntent.putExtra("CREAT_LIST", entries);
            formIntent.putExtra("emailtext", emailText);
            formIntent.putExtra("subjecttext", emailSubject);
            formIntent.putExtra("bodytext", emailBody);
            Log.d("support", emailSubject + emailBody);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("MeCard")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_MeCard.class);
            formIntent.putExtra("CREAT_LIST", entries);
            formIntent.putExtra("firstname", meCardFirstName);
            formIntent.putExtra("lastname", meCardLastName);
            formIntent.putExtra("phone", meCardPhone);
            formIntent.putExtra("email", email);
            formIntent.putExtra("url", meCardUrl);
            formIntent.putExtra("address", address);

            formIntent.putExtra("birthday", birthday);
            formIntent.putExtra("company", company);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Message")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Message.class);
            formIntent.putExtra("CREAT_LIST", entries);
            formIntent.putExtra("phone_num", phoneNumber);
            formIntent.putExtra("msg", messageBody);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Phone")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Phone.class);
            formIntent.putExtra("CREAT_LIST", entries);
            // The Phone screen gets "phone" back, the key that onCreate also read into the contact
            // and MeCard fields.
            formIntent.putExtra("phone", phoneText);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Text")) {
            removeEntry(entries.get(0));
            Log.d("data_deleter", "" + formatType);
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Text.class);
            formIntent.putExtra("CREAT_LIST", entries);
            // Only the Text branch also returns TYPE, taken from the extraType extra.
            formIntent.putExtra("text_value",textValue);
            formIntent.putExtra("TYPE",extraType);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("Website")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Url.class);
            formIntent.putExtra("CREAT_LIST", entries);
            formIntent.putExtra("url", websiteUrl);
            startActivity(formIntent);
            finish();
        }
        if (formatType.equals("WIFI")) {
            removeEntry(entries.get(0));
            Intent formIntent = new Intent(CreateResultActivity.this, Enter_Wifi.class);
            formIntent.putExtra("CREAT_LIST", entries);
            formIntent.putExtra("ssid", wifiSsid);
            formIntent.putExtra("pass", wifiPassword);
            startActivity(formIntent);
            finish();
        }
        return true;
    }

    /**
     * Encodes the text as QR PNG bytes, stamps the current time, and writes the same values to the
     * database and to entries so the two stay in step. A failed encode leaves image null, and it
     * is stored that way. The first field is textEdit's content for every type, and the last
     * argument is always 0.
     */
    public void addEntry(String text) {
        byte[] image = encodeQrBytes(text);
        String date = dateFormat.format(Calendar.getInstance().getTime());
        dbHelper.insert(textEdit.getText().toString(), defaultTitle, text, image, date,0);
        // Appended at the end, so entries.get(0) stays the item from the intent, which is the one
        // the screen shows and back navigation removes.
        entries.add(new HistoryItem(textEdit.getText().toString(), defaultTitle, text, image, date,0));
        Log.d("check", "" + entries);

    }
}
