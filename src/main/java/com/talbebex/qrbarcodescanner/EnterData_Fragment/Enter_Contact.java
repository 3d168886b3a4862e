/*
 * Collects a first name, last name and phone number, packs them into a vCard, encodes it as a QR
 * code and records it in history before the result screen opens. onCreate prefills the first name
 * from the first CREAT_LIST item, then applies the firstname, lastname and phone extras over all
 * three fields. The Submit menu item checks each field in order and validates the phone against a
 * ten-digit pattern. It then builds the vCard with VCardBuilder and calls saveResult, which
 * encodes via encodeQrBytes and toPngBytes, inserts a HistoryDatabase row and rebuilds
 * historyItems. The list and the three values go to CreateResultActivity before this screen
 * finishes.
 */
package com.talbebex.qrbarcodescanner.EnterData_Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

import database.HistoryDatabase;

import vcard.VCardBuilder;

import util.AppUtils;

import app.listeners.ContactBackListener;
import app.listeners.ContactSubmitListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import com.talbebex.qrbarcodescanner.R;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.history.HistoryItem;

public class Enter_Contact extends AppCompatActivity {

    /**
     * Single item sent on as CREAT_LIST; onCreate and saveResult each replace it.
     */
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public HistoryDatabase historyDb;
    public ImageView saveButton, backButton;
    public EditText firstNameField, lastNameField, phoneField;
    /**
     * The fields ending in Extra hold the incoming intent values, and firstName, lastName and
     * phoneNumber hold the values read at submit.
     */
    public String formatType, firstNameExtra, lastNameExtra, phoneExtra, firstName, lastName, phoneNumber;


    /**
     * Row timestamp on a 12-hour hh clock, with the a marker giving AM or PM.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

    public byte[] encodeQrBytes(String payload) {
        try {
            // The payload is the vCard text; a QR capacity overflow throws and yields null.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(payload, BarcodeFormat.QR_CODE, 400, 400);
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            // Row-major buffer: the index is row times matrixWidth plus column, for example 805
            // for column 5 of row 2 at width 400.
            int[] pixels = new int[matrixWidth * matrixHeight];
            int rows = 0;
            int columns = 0;
            while (true) {
                if (rows >= matrixHeight) {
                    break;
                }
                for (int cols = 0; cols < matrixWidth; cols++) {
                    if (bitMatrix.get(cols, rows)) {
                        // Dark modules become opaque black and light ones opaque white.
                        pixels[columns + cols] = 0xFF000000;
                    } else {
                        pixels[columns + cols] = 0xFFFFFFFF;
                    }
                }
                columns += matrixWidth;
                rows++;
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return toPngBytes(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opens Main2Activity with TabNumber "1" after super.onBackPressed(); onSupportNavigateUp()
        // does the same without that call.
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(Enter_Contact.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(intent, bundle, Enter_Contact.this, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter__contact);
        formatType = getIntent().getStringExtra("type");
        historyDb = new HistoryDatabase(this);
        saveButton = findViewById(R.id.Submit_ImageView);
        backButton = findViewById(R.id.back_button);
        firstNameField = findViewById(R.id.first_name);
        lastNameField = findViewById(R.id.last_name);
        phoneField = findViewById(R.id.contact);
        historyItems = new ArrayList<HistoryItem>();
        try {
            if (getIntent() != null) {
                // A missing or empty list throws on get(0), and the catch skips the prefill.
                historyItems = (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                if (historyItems.get(0).image != null) {
                    // Only the first name is restored from the list, because saveResult stores the
                    // first name as the item's text.
                    firstNameField.setText(historyItems.get(0).text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        firstNameExtra = intent.getStringExtra("firstname");
        lastNameExtra = intent.getStringExtra("lastname");
        phoneExtra = intent.getStringExtra("phone");

        // Applied after the list prefill, so they win; a missing extra empties its field.
        firstNameField.setText(firstNameExtra);
        lastNameField.setText(lastNameExtra);
        phoneField.setText(phoneExtra);
        Log.d("dick", lastNameExtra + phoneExtra);

        // Both listeners receive this activity.
        saveButton.setOnClickListener(new ContactSubmitListener(this));
        backButton.setOnClickListener(new ContactBackListener(this));
    }

    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, baos);
        byte[] bitmapdata = baos.toByteArray();
        return bitmapdata;
    }

    /**
     * Stores the first name as the row's text and the whole vCard as its contents. One timestamp
     * serves both the row and the new single item that replaces historyItems.
     */
    public void saveResult(String contents) {
        byte[] bitmapData = encodeQrBytes(contents);
        String currentDateandTime = dateFormat.format(Calendar.getInstance().getTime());
        historyDb.insert(firstNameField.getText().toString(), formatType,
                contents, bitmapData, currentDateandTime, 0);
        historyItems = new ArrayList<HistoryItem>();
        historyItems.add(new HistoryItem(firstNameField.getText().toString(), formatType,
                contents, bitmapData, currentDateandTime, 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.Submit_ImageView) {
            Log.d("onOptionsItemSelected", "onOptionsItemSelected");
            firstName = AppUtils.getText(firstNameField);
            lastName = AppUtils.getText(lastNameField);
            phoneNumber = AppUtils.getText(phoneField);
            // Exactly ten digits, the first from 6 to 9: 9876543210 passes, 5876543210 fails on
            // the first digit and 98765 fails on length. The anchors mean any find already covers
            // the whole string.
            Pattern pattern = Pattern.compile("^[6-9]{1}[0-9]{9}$");
            Matcher matcher = pattern.matcher(phoneNumber);
            // Checks run in order, and only the first failing field gets an error.
            if (TextUtils.isEmpty(firstName)) {
                firstNameField.setError("Enter FirstName...");
            } else if (TextUtils.isEmpty(lastName)) {
                lastNameField.setError("Enter LastName...");
            } else if (TextUtils.isEmpty(phoneNumber)) {
                phoneField.setError("Enter Phone...");
            } else if ((matcher.find() && matcher.group().equals(phoneNumber))) {
                // The vCard carries just these three values, with the phone as its only number.
                VCardBuilder vCardBuilder = new VCardBuilder();
                vCardBuilder.firstName = firstName;
                vCardBuilder.lastName = lastName;
                vCardBuilder.phones.add(phoneNumber);
                // trim strips leading and trailing whitespace, such as a final line break, from
                // the built text.
                String content = vCardBuilder.build().trim();
                // Overwrites the type extra so the row is stored as Contact.
                formatType = "Contact";
                saveResult(content);
                Intent intent = new Intent(this, CreateResultActivity.class);
                intent.putExtra("FORMATE_TYPE", "Contact");
                // Must follow saveResult, which replaces historyItems with the new single item.
                intent.putExtra("CREAT_LIST", historyItems);
                // These are the same keys onCreate reads, so the values can come back to prefill
                // this form.
                intent.putExtra("firstname", firstName);
                intent.putExtra("lastname", lastName);
                intent.putExtra("phone", phoneNumber);
                startActivity(intent);
                // Removes this form from the back stack once the result screen starts.
                finish();
            } else {
                // Reached when the phone is non-empty but fails the pattern.
                phoneField.setError("Enter Valid Phone Number...");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onSupportNavigateUp() {
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(Enter_Contact.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(intent, bundle, Enter_Contact.this, intent);
        return true;
    }
}
