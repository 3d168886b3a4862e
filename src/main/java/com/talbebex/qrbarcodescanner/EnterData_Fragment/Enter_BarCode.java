/*
 * Lets the user type a product barcode value, encode it in a static barcode format and record it
 * in history before the result screen opens. onCreate fills the field from the CREAT_LIST or
 * bartext extras. It sets the keyboard and hint from the static inputType, minLength and
 * maxLength, which all instances share. The Submit menu item checks the length; saveResult then
 * encodes through encodeBarcodeBytes and toPngBytes, inserts a HistoryDatabase row and rebuilds
 * historyItems. That list and the text go to CreateResultActivity, and this screen finishes. Back
 * and Up both open Main2Activity on tab "1".
 */
package com.talbebex.qrbarcodescanner.EnterData_Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

import database.HistoryDatabase;

import util.AppUtils;

import app.listeners.BarCodeBackListener;
import app.listeners.BarCodeSubmitListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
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

import app.history.HistoryItem;

public class Enter_BarCode extends AppCompatActivity  {

    /**
     * Single-item list handed on as CREAT_LIST. onCreate swaps in the incoming extra and
     * saveResult swaps in a fresh list, so callers must read it after saving.
     */
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public HistoryDatabase historyDb;

    /**
     * Starts as the format extra, but onOptionsItemSelected overwrites it with Product ID before
     * saveResult stores it as the row type.
     */
    public String formatType;
    public ImageView saveButton, backButton;
    public EditText inputField;
    /**
     * Inclusive length bounds, static so every instance sees the same values. Both default to 0,
     * and with 0 and 0 no non-empty input passes the check in onOptionsItemSelected.
     */
    public static int minLength;
    public static int maxLength;
    /**
     * Only "number" and "both" change the keyboard in onCreate.
     */
    public static String inputType = "number";
    /**
     * Format that encodeBarcodeBytes hands to MultiFormatWriter; a format that cannot encode the
     * input makes that method return null.
     */
    public static BarcodeFormat barcodeFormat;


    /**
     * Timestamp for each row; hh is a 12-hour clock, so the a marker for AM or PM is what tells
     * morning from evening.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

    /**
     * Encodes payload in the static format at a requested 400x400 and returns PNG bytes, or null
     * if anything throws; saveResult then stores nothing.
     */
    public byte[] encodeBarcodeBytes(String payload) {
        try {
            // The matrix size may differ from the requested 400x400, so the loops below use its
            // actual width and height.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(payload, barcodeFormat, 400, 400);
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            // Pixels are row-major: columns holds rows times matrixWidth, so at width 400 the bit
            // at column 5 of row 2 lands at index 805.
            int[] pixels = new int[matrixWidth * matrixHeight];
            int rows = 0;
            int columns = 0;
            while (true) {
                if (rows >= matrixHeight) {
                    break;
                }
                for (int cols = 0; cols < matrixWidth; cols++) {
                    if (bitMatrix.get(cols, rows)) {
                        // Set bits become opaque black and clear bits opaque white, in ARGB.
                        pixels[columns + cols] = 0xFF000000;
                    } else {
                        pixels[columns + cols] = 0xFFFFFFFF;
                    }
                }
                columns += matrixWidth;
                rows++;
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            // A stride of matrixWidth matches the row-major layout filled above.
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return toPngBytes(bitmap);

        } catch (Exception e) {
            // Any failure, such as characters the format cannot carry, falls through to null.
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
        Intent intent = AppUtils.createIntent(Enter_BarCode.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(intent, bundle, Enter_BarCode.this, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter__bar_code);
        // Read into formatType, though a submit replaces it.
        formatType = getIntent().getStringExtra("format");
        historyDb = new HistoryDatabase(this);
        saveButton = findViewById(R.id.Submit_ImageView);
        backButton = findViewById(R.id.back_button);
        inputField = findViewById(R.id.barcode_id);
        historyItems = new ArrayList<HistoryItem>();
        try {
            if (getIntent() != null) {
                // A missing or empty list throws on get(0) and the catch skips the prefill;
                // historyItems may stay null until saveResult replaces it.
                historyItems = (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                if (historyItems.get(0).image != null) {
                    inputField.setText(historyItems.get(0).text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other inputType keeps the layout's input type.
        if (inputType.equals("number")) {
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType.equals("both")) {
            inputField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // With equal bounds the hint names one length: 13 and 13 gives the enter_number text, then
        // 13, then the digits text. Otherwise, for example 8 and 13, it names both ends joined by
        // the and text.
        if (minLength==maxLength) {
            inputField.setHint(getResources().getString(R.string.enter_number) + " " + maxLength + " " +
                    getResources().getString(R.string.digits));
        } else {
            inputField.setHint
            (getResources().getString(R.string.enter_beetwen) + " " + minLength +" "+ getResources().getString(R.string.and)  +
                " " + maxLength +  " " + getResources().getString(R.string.digits));
        }
        Intent intent= getIntent();
        // Applied after the CREAT_LIST prefill, so it wins; with no bartext extra the field is
        // emptied.
        String bartext = intent.getStringExtra("bartext");
        inputField.setText(bartext);
        // Both listeners receive this activity.
        backButton.setOnClickListener(new BarCodeBackListener(this));
        saveButton.setOnClickListener(new BarCodeSubmitListener(this));
    }

    public byte[] toPngBytes(Bitmap bitmap) {
        // The whole PNG is built in memory and returned as one array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, baos);
        byte[] bitmapdata = baos.toByteArray();
        return bitmapdata;
    }

    /**
     * Writes one history row and replaces historyItems with a matching single item, which the caller
     * sends on as CREAT_LIST. Returns false, writing nothing, when the format cannot encode the
     * input (e.g. "Café" in CODE_128).
     */
    public boolean saveResult(String contents) {
        byte[] bitmapData = encodeBarcodeBytes(contents);
        if (bitmapData == null) {
            return false;
        }
        // One timestamp serves both the database row and the in-memory item, so they match.
        String currentDateandTime = dateFormat.format(Calendar.getInstance().getTime());
        // When called from onOptionsItemSelected, which passes the field text, the field text and
        // contents are the same string.
        historyDb.insert(inputField.getText().toString(), formatType,
                contents, bitmapData, currentDateandTime, 0);
        historyItems = new ArrayList<HistoryItem>();
        historyItems.add(new HistoryItem(inputField.getText().toString(), formatType,
                contents, bitmapData, currentDateandTime, 0));
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Submit menu item reuses the Submit_ImageView id.
        if (id == R.id.Submit_ImageView) {
            Log.d("onOptionsItemSelected", "onOptionsItemSelected");
            String barcode = inputField.getText().toString();
            // Empty input is checked first so it gets its own message before the length test.
            if (TextUtils.isEmpty(barcode)) {
                inputField.setError("Enter ID");
            } else {
                // Bounds are inclusive: with 12 and 13, lengths 12 and 13 pass, while 11 or 14
                // shows the format error.
                if ((barcode.length() >= minLength) && (barcode.length() <= maxLength)) {
                    formatType = "Product ID";
                    // A false return means encoding failed and nothing was stored, so the screen
                    // stays open with an error.
                    if (!saveResult(barcode)) {
                        inputField.setError("Please Enter the Correct Format");
                        return true;
                    }
                    Intent intent = new Intent(this, CreateResultActivity.class);
                    intent.putExtra("FORMATE_TYPE", "Product ID");
                    // Must follow saveResult, which replaces historyItems.
                    intent.putExtra("CREAT_LIST", historyItems);
                    intent.putExtra("bartext",barcode);
                    startActivity(intent);
                    // Finishing removes this form from the back stack once the result screen
                    // starts.
                    finish();
                } else {
                    inputField.setError("Please Enter the Correct Format");
                }
            }
            return true;
        }

        // Other items fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }



    @Override
    public boolean onSupportNavigateUp() {
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(Enter_BarCode.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(intent, bundle, Enter_BarCode.this, intent);
        return true;
    }
}
