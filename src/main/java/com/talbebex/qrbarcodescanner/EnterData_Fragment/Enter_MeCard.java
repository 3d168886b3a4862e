/*
 * Collects eight contact fields, validates them when the menu's submit item is chosen, and builds
 * a contact payload with VCardBuilder. Like the other entry screens, it then encodes the payload
 * as a QR PNG, stores a history row and opens CreateResultActivity with the list and every field
 * value. onCreate prefills emailField from the CREAT_LIST extra and then sets every field from
 * per-field extras; these are the same keys onOptionsItemSelected writes on success.
 * showDatePicker opens a date dialog set to today and sends its result to MeCardDateSetListener.
 * Back and Up both hand a Main2Activity intent to AppUtils.startActivityWith.
 */
package com.talbebex.qrbarcodescanner.EnterData_Fragment;

import database.HistoryDatabase;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import app.history.HistoryItem;
import app.listeners.MeCardBackListener;
import app.listeners.MeCardDatePickListener;
import app.listeners.MeCardDateSetListener;
import app.listeners.MeCardSubmitListener;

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

import vcard.VCardBuilder;

import util.AppUtils;

public class Enter_MeCard extends AppCompatActivity {

    public EditText firstNameField, lastNameField, phoneField, emailField, urlField, addressField, birthdayField, companyField;
    public ImageView saveButton, backButton;
    public String formatType;
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public HistoryDatabase historyDb;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

    /**
     * Copies of the incoming extras. onOptionsItemSelected declares locals with the same names, so
     * a submit never changes these fields.
     */
    public String firstName, lastName, phone, email, url, address, birthday, company;

    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        return baos.toByteArray();
    }

    /**
     * Stores one history row, then replaces historyItems with a single item holding the same values.
     * The title is the email field, which onCreate refills from a list item's title.
     */
    public void saveResult(String content) {
        // qrBytes is null when encoding fails, and the row and the list item are still written
        // with that null.
        byte[] qrBytes = encodeQrBytes(content);

        String currentDateTime = dateFormat.format(Calendar.getInstance().getTime());

        historyDb.insert(emailField.getText().toString(), formatType,
                content, qrBytes, currentDateTime, 0);

        historyItems = new ArrayList<>();
        historyItems.add(new HistoryItem(emailField.getText().toString(), formatType,
                content, qrBytes, currentDateTime, 0));
    }
    public byte[] encodeQrBytes(String content) {
        try {
            int size = 400; // QR size
            // The requested 400 by 400 size is passed to ZXing; the loop below reads the matrix's
            // own width and height rather than assuming 400.
            BitMatrix bitMatrix = new MultiFormatWriter()
                    .encode(content, BarcodeFormat.QR_CODE, size, size);

            // Convert the bit matrix to ARGB pixels
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];

            for (int y = 0; y < h; y++) {
                // Each row starts at y * w in the flat array; set bits become opaque black and
                // clear bits opaque white.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    // black if bit is set, else white
                    pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }

            Bitmap qrBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, w, 0, 0, w, h);

            // Compress to PNG
            return toPngBytes(qrBitmap);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Bundle bundle = new Bundle();
        // The back key and Up build the same Main2Activity intent with TabNumber "1"; change both
        // together.
        Intent intent = AppUtils.createIntent(this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(intent, bundle, this, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_mecard);
        formatType = getIntent().getStringExtra("type");
        historyDb = new HistoryDatabase(this);

        saveButton = findViewById(R.id.submit);
        backButton = findViewById(R.id.back);
        firstNameField = findViewById(R.id.first_name);
        lastNameField = findViewById(R.id.last_name);
        phoneField = findViewById(R.id.phone);
        emailField = findViewById(R.id.email);
        urlField = findViewById(R.id.url);
        addressField = findViewById(R.id.address);
        birthdayField = findViewById(R.id.birthday);
        companyField = findViewById(R.id.company);

        historyItems = new ArrayList<>();
        try {
            if (getIntent() != null){
                historyItems= (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                // Only an item that carries image bytes is used; an absent or empty list throws
                // here and ends in the catch below.
                if (historyItems.get(0).image != null) {
                    emailField.setText(historyItems.get(0).text);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // These run after the list prefill, so the "email" extra decides what ends up in
        // emailField, not the list title.
        Intent intent = getIntent();
        firstName = intent.getStringExtra("firstname");
        lastName = intent.getStringExtra("lastname");
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");
        url = intent.getStringExtra("url");
        address = intent.getStringExtra("address");
        birthday = intent.getStringExtra("birthday");
        company = intent.getStringExtra("company");


        firstNameField.setText(firstName);
        lastNameField.setText(lastName);
        phoneField.setText(phone);
        emailField.setText(email);
        urlField.setText(url);
        addressField.setText(address);
        birthdayField.setText(birthday);
        companyField.setText(company);

        Log.d("dfdffdff",firstName + birthdayField);


        birthdayField.setOnClickListener(new MeCardDatePickListener(this));


        backButton.setOnClickListener(new MeCardBackListener(this));


        saveButton.setOnClickListener(new MeCardSubmitListener(this));
    }



    public void showDatePicker() {
        // Calendar.MONTH is zero-based, the same convention DatePickerDialog takes, so the dialog
        // opens on today's date without adjustment.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(
                this, new MeCardDateSetListener(this), year, month, day);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.submit) {

        Log.d("onOptionsItemSelected","onOptionsItemSelected");

        String firstName = AppUtils.getText(firstNameField);
        String lastName = AppUtils.getText(lastNameField);
        String phone = AppUtils.getText(phoneField);
        String email = AppUtils.getText(emailField);
        String url = AppUtils.getText(urlField);
        String address = AppUtils.getText(addressField);
        String birthday = AppUtils.getText(birthdayField);
        String company = AppUtils.getText(companyField);

        Pattern emailPattern = Pattern.compile("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+");
        Matcher emailMatcher = emailPattern.matcher(email);

        // Exactly ten digits, the first from 6 to 9: a ten-digit number starting with 5 fails, and
        // so does one with a space or an eleventh digit.
        Pattern phonePattern = Pattern.compile("^[6-9]{1}[0-9]{9}$");
        Matcher phoneMatcher = phonePattern.matcher(phone);

        Pattern urlPattern = Pattern.compile("^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$");
        Matcher urlMatcher = urlPattern.matcher(url);

        // All eight fields are checked for emptiness in screen order before any format check, and
        // the chain stops at the first failure. As a result, one tap sets one error, and phone,
        // email and url formats are checked in that order.
        if (TextUtils.isEmpty(firstName)) {
            firstNameField.setError("Enter FirstName...");

        } else if (TextUtils.isEmpty(lastName)) {
            lastNameField.setError("Enter LastName...");
        } else if (TextUtils.isEmpty(phone)) {
            phoneField.setError("Enter Phone...");
        } else if (TextUtils.isEmpty(email)) {
            emailField.setError("Enter Email...");
        } else if (TextUtils.isEmpty(url)) {
            urlField.setError("Enter Url...");
        } else if (TextUtils.isEmpty(address)) {
            addressField.setError("Enter Adress...");
        } else if (TextUtils.isEmpty(birthday)) {
            birthdayField.setError("Enter BirthDay...");
        } else if (TextUtils.isEmpty(company)) {
            companyField.setError("Enter Company...");
        } else if (!phoneMatcher.find() || !phoneMatcher.group().equals(phone)){
            phoneField.setError("Enter Valid Phone Number...");
        } else if (!emailMatcher.find() || !emailMatcher.group().equals(email)) {
            emailField.setError("Enter Valid Email...");

        } else if (!urlMatcher.find() || !urlMatcher.group().equals(url)){
            urlField.setError("Enter Valid Url...");

        }else {
            // The phone is added to the builder's phones list, while the other seven values are
            // set as single fields.
            VCardBuilder vCardBuilder = new VCardBuilder();
            vCardBuilder.firstName = firstName;

            vCardBuilder.lastName = lastName;

            vCardBuilder.email = email;

            vCardBuilder.birthday = birthday;

            vCardBuilder.company = company;

            vCardBuilder.phones.add(phone);

            vCardBuilder.url = url;

            vCardBuilder.address = address;

            // build() turns the fields into the text that saveResult encodes and stores.
            String payload = vCardBuilder.build();

            // Overwrites the type read from the incoming intent; the stored type and the
            // FORMATE_TYPE extra below are both "MeCard".
            formatType = "MeCard";
            // Runs before the intent is built, because it replaces historyItems with the single
            // item sent as CREAT_LIST.
            saveResult(payload);
            Intent intent = new Intent(this, CreateResultActivity.class);
            intent.putExtra("FORMATE_TYPE", "MeCard");
            intent.putExtra("CREAT_LIST", historyItems);
            // These keys match the ones onCreate reads, so an intent carrying them back refills
            // every field.
            intent.putExtra("firstname", firstName);
            intent.putExtra("lastname", lastName);
            intent.putExtra("phone", phone);
            intent.putExtra("email", email);
            intent.putExtra("url", url);
            intent.putExtra("address", address);
            intent.putExtra("birthday", birthday);
            intent.putExtra("company", company);

            startActivity(intent);
            // Finishing removes this form from the back stack once the result screen starts.
            finish();

        }
        // True is returned for the submit item even when validation fails and only an error is
        // shown.
        return true;
    }
        return super.onOptionsItemSelected(item);

    }


    @Override
    public boolean onSupportNavigateUp() {
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(intent, bundle, this, intent);

        return true;
    }




}
