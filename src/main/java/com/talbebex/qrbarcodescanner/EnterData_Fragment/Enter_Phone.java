/*
 * Collects a phone number, checks that it is ten digits starting with 6 to 9, and saves it to
 * history as a QR code. onCreate finds the views, refills the field from incoming extras and
 * attaches listeners. The save menu item runs onOptionsItemSelected, which validates the number,
 * sets formatType, calls saveResult and then starts CreateResultActivity with the list saveResult
 * just rebuilt. saveResult gets its PNG from encodeQrBytes, which renders through toPngBytes. Back
 * and Up both lead to Main2Activity with "TabNumber" and "1".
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
import android.widget.EditText;
import android.widget.ImageView;

import app.history.HistoryItem;
import app.listeners.PhoneBackListener;
import app.listeners.PhoneSubmitListener;

import database.HistoryDatabase;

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

import util.AppUtils;

public class Enter_Phone extends AppCompatActivity {
    public String formatType;
    public ImageView backButton, saveButton;
    public EditText phoneField;
    public HistoryDatabase historyDb;
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    /**
     * saveResult uses this for each row's timestamp: two-digit day, abbreviated month name,
     * four-digit year and a twelve-hour time with an AM/PM marker, all in the default locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

    /**
     * Returns PNG bytes of a QR code for data, or null if encoding or rendering throws. saveResult
     * stores a null result as it is. 400 by 400 is only the requested size, so the loops use the
     * matrix's own width and height.
     */
    public byte[] encodeQrBytes(String data) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(data, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row. With width 400, module x 3, y 2 lands at index
                // 2*400+3 = 803.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A stride equal to width matches the row-major layout filled above.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return toPngBytes(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // super runs first, and then Main2Activity is started through AppUtils with the pair
        // "TabNumber" and "1".
        super.onBackPressed();
        Bundle bundle = new Bundle();
        Intent myIntent = AppUtils.createIntent(Enter_Phone.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(myIntent, bundle, Enter_Phone.this, myIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone);

        // formatType starts as the caller's "type" extra. It is replaced with "Phone" only when a
        // valid number is saved.
        formatType = getIntent().getStringExtra("type");
        Log.d("ghghghghgh", "" + formatType);

        historyDb = new HistoryDatabase(this);
        saveButton = findViewById(R.id.save_confirm);
        backButton = findViewById(R.id.btn_backto_main);
        phoneField = findViewById(R.id.number_of_phone);


        historyItems = new ArrayList<>();
        try {
            if (getIntent() != null) {
                // The cast is unchecked. If "CREAT_LIST" is absent, historyItems becomes null and
                // get(0) throws, which is caught below. That leaves the field null until
                // saveResult replaces it.
                historyItems = (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                // Only a history item that carries an image refills the field with its text.
                if (historyItems.get(0).image != null) {
                    phoneField.setText(historyItems.get(0).text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent myIntent = getIntent();
        String phoneExtra = myIntent.getStringExtra("phone");
        // This runs after the history refill and runs every time, so the "phone" extra replaces
        // whatever the history item put in the field.
        phoneField.setText(phoneExtra);

        // R.id.save_confirm names both this view and the menu item handled in
        // onOptionsItemSelected.
        backButton.setOnClickListener(new PhoneBackListener(Enter_Phone.this));

        saveButton.setOnClickListener(new PhoneSubmitListener(Enter_Phone.this));


    }


    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 0.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Writes one history row and rebuilds historyItems as a one-item list with the same values, so
     * the next screen receives what was just saved.
     */
    public void saveResult(String contents) {
        // The QR image encodes contents, which is the "tel:" form. The row's first value and the
        // item's text come from the field, which holds the bare number.
        byte[] imageBytes = encodeQrBytes(contents);
        String date = dateFormat.format(Calendar.getInstance().getTime());

        historyDb.insert(phoneField.getText().toString(), formatType, contents, imageBytes, date,
                0);
        historyItems = new ArrayList<>();
        historyItems.add(new HistoryItem(phoneField.getText().toString(), formatType, contents, imageBytes, date,
                0));
        Log.d("hhhhhhhhh", "" + formatType);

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
            String phone_number = phoneField.getText().toString();
            String expression = "^[6-9]{1}[0-9]{9}$";
            Pattern pattern = Pattern.compile(expression);
            // The pattern is anchored, so find succeeds only when the whole input matches, and the
            // group comparison checks that again. "9876543210" passes, while "5876543210" (leading
            // 5) and "987654321" (nine digits) fail.
            Matcher matcher = pattern.matcher(phone_number);

            // Empty input gets its own message before the pattern result is used.
            if (TextUtils.isEmpty(phone_number)) {
                phoneField.setError("Enter Phone Number...");
                return true;

            } else if (matcher.find() && matcher.group().equals(phone_number)) {
                // Only the contents passed to saveResult gets the prefix through AppUtils.join.
                // The field keeps the number as typed.
                phone_number = AppUtils.join("tel:", phone_number);
                // This must be set before saveResult, which reads formatType into the row.
                formatType = "Phone";

                saveResult(phone_number);
                Intent i = new Intent(Enter_Phone.this, CreateResultActivity.class);
                i.putExtra("FORMATE_TYPE", "Phone");
                // This is the one-item list that saveResult just built, sent as a Serializable
                // extra.
                i.putExtra("CREAT_LIST", historyItems);

                // It is sent under "phone", the key onCreate reads, so opening this screen with
                // these extras refills the field.
                i.putExtra("phone", phoneField.getText().toString());
                startActivity(i);
                // finish removes this screen, so it is not left beneath the result screen.
                finish();
                return true;
            } else {
                phoneField.setError("Enter Valid Phone Number...");
                return true;
            }
        }

        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up does what onBackPressed does, but without calling super, and it returns true to mark
        // the event as handled.
        Bundle bundle = new Bundle();
        Intent myIntent = AppUtils.createIntent(Enter_Phone.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(myIntent, bundle, Enter_Phone.this, myIntent);
        return true;
    }


}
