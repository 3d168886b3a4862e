/*
 * Builds a Wi-Fi join payload from a network name, a password and a security type, and saves it to
 * history as a QR code. onCreate finds the views, refills the name and password from extras, and
 * fills the spinner with three security types. The save menu item runs onOptionsItemSelected,
 * which validates the fields, builds the payload, sets formatType, calls saveResult and starts
 * CreateResultActivity before finishing. securityType is read when the payload is built but is
 * never assigned in this class, so it holds whatever was last stored on this public field, or
 * null. encodeQrBytes and toPngBytes supply the PNG saved with the row.
 */
package com.talbebex.qrbarcodescanner.EnterData_Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.history.HistoryItem;
import app.listeners.WifiItemSelectedListener;
import app.listeners.WifiBackListener;
import app.listeners.WifiSubmitListener;

import database.HistoryDatabase;

import com.talbebex.qrbarcodescanner.R;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import util.AppUtils;

public class Enter_Wifi extends AppCompatActivity {
    public EditText ssidField, passwordField;
    public Spinner securitySpinner;
    /**
     * securityType is read only when building the payload. formatType starts from the "type"
     * extra.
     */
    public String securityType, formatType;
    public ImageView backButton, saveButton;
    public HistoryDatabase historyDb;
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
    /**
     * These hold the "ssid" and "pass" extras read in onCreate.
     */
    public String ssid,pass;
    /**
     * Returns the PNG bytes of a QR code for data, or null if anything throws. saveResult stores
     * that value as is.
     */
    public byte[] encodeQrBytes(String data) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(data, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                // Row-major layout: with width 400, module x 0, y 3 is at index 1200.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return toPngBytes(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // After super, AppUtils starts Main2Activity with "TabNumber" set to "1".
        super.onBackPressed();

        Bundle bundle = new Bundle();
        Intent myIntent = AppUtils.createIntent(Enter_Wifi.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(myIntent, bundle, Enter_Wifi.this, myIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_wifi);

        // Replaced with "WIFI" once the fields pass validation.
        formatType = getIntent().getStringExtra("type");
        historyDb = new HistoryDatabase(this);
        saveButton = findViewById(R.id.save_confirm);
        backButton = findViewById(R.id.btn_backto_main);
        ssidField = findViewById(R.id.wifi_name);
        passwordField = findViewById(R.id.wifi_password);
        securitySpinner = findViewById(R.id.spinner);


        historyItems = new ArrayList<>();
        try {
            if (getIntent() != null) {
                // If "CREAT_LIST" is absent, get(0) throws on null and the catch leaves
                // historyItems null.
                historyItems = (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                if (historyItems.get(0).image != null) {
                    // The history item's text is the network name, matching saveResult, so it
                    // refills the network name field.
                    ssidField.setText(historyItems.get(0).text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent myIntent = getIntent();
         // These extras are applied after the history refill, so they override the name it set. An
         // absent extra leaves its field empty.
         ssid = myIntent.getStringExtra("ssid");
         pass = myIntent.getStringExtra("pass");
        ssidField.setText(ssid);
        passwordField.setText(pass);
        Log.d("dick", ""+ssid);
        // The order of adds fixes the spinner positions: 0 is "WPA/WPA2", 1 is "WEP" and 2 is
        // "NONE".
        final ArrayList<String> securityTypes = new ArrayList<>();
        securityTypes.add("WPA/WPA2");
        securityTypes.add("WEP");
        securityTypes.add("NONE");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, securityTypes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner takes its items from this adapter, with the platform's default item and
        // dropdown layouts.
        securitySpinner.setAdapter(dataAdapter);

        securitySpinner.setOnItemSelectedListener(new WifiItemSelectedListener(Enter_Wifi.this));

        backButton.setOnClickListener(new WifiBackListener(Enter_Wifi.this));

        saveButton.setOnClickListener(new WifiSubmitListener(Enter_Wifi.this));
    }


    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the 0 quality has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    public void saveResult(String contents) {
        // The QR encodes the whole payload, while the row's first value is only the network name.
        byte[] imageBytes = encodeQrBytes(contents);
        String date = dateFormat.format(Calendar.getInstance().getTime());
        // The database row and the in-memory HistoryItem below both carry the network name, so
        // removing the row by the item's text finds it.
        historyDb.insert(ssidField.getText().toString(), formatType, contents, imageBytes, date, 0);
        historyItems = new ArrayList<>();
        historyItems.add(new HistoryItem(ssidField.getText().toString(), formatType, contents, imageBytes, date, 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.text_box_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_confirm) {
            Log.d("onOptionsItemSelected", "onOptionsItemSelected");
            String networkName = AppUtils.getText(ssidField);
            // Checks run in order: empty name, then empty password, then length. Every security
            // type, "NONE" included, must pass the password checks.
            String password = AppUtils.getText(passwordField);

            if (TextUtils.isEmpty(networkName)) {
                ssidField.setError("Enter Network Name...");
                return true;

            } else if (TextUtils.isEmpty(password)) {
                // A password such as "12345" (five characters) passes this check but gets the
                // six-character message below. "123456" passes.
                passwordField.setError("Enter Password...");
                return true;

            }
            else if (passwordField.getText().toString().length() >= 6) {
/*
*[WIFI:S:<SSID>;T:<WPA|WEP|>;P:<PASSWORD>;;]
* */
                String data = AppUtils.builder("WIFI:T:").append(securityType).append(";S:").append(AppUtils.wifiEscape(networkName)).append(";P:").append(AppUtils.wifiEscape(password)).append(";;").toString();
                 // The payload orders fields T, S, P; the name and password escape \ ; , " and :
                 // with a backslash. With securityType "WEP", network "Home" and password "a;b", it
                 // is "WIFI:T:WEP;S:Home;P:a\;b;;".
                 formatType = "WIFI";

                // formatType is set just above because saveResult writes it into the row.
                saveResult(data);
                Intent i = new Intent(Enter_Wifi.this, CreateResultActivity.class);
                // "FORMATE_TYPE" repeats the same literal that was written into the row.
                i.putExtra("FORMATE_TYPE", "WIFI");
                // This is the one-item list that saveResult just rebuilt.
                i.putExtra("CREAT_LIST", historyItems);
                // The name and password go along as typed, so onCreate can refill the fields.
                i.putExtra("ssid", networkName);
                i.putExtra("pass", password);
                startActivity(i);
                // finish keeps this screen from staying beneath the result screen.
                finish();
                return true;
            }
            else {
                passwordField.setError("Please Enter 6 Digit  Password...");
                return true;
            }
        }
        // Other menu items go to the default handling.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Same destination as onBackPressed, without the super call. Returning true marks Up as
        // handled.
        Bundle bundle = new Bundle();
        Intent myIntent = AppUtils.createIntent(Enter_Wifi.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(myIntent, bundle, Enter_Wifi.this, myIntent);
        return true;
    }
}
