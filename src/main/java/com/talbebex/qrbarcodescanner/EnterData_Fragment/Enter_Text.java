/*
 * Takes free text of up to 100 characters and saves it to history as a QR code. onCreate finds the
 * views and refills the field from the "CREAT_LIST" and "text_value" extras. The save menu item
 * runs onOptionsItemSelected, which validates the text, sets formatType, calls saveResult, stores
 * the text in the "MyPref" preferences and starts CreateResultActivity without finishing this
 * screen. encodeQrBytes and toPngBytes produce the PNG that saveResult stores. The field's text
 * also survives recreation through the "edit_value" key, written in onSaveInstanceState and read
 * back in onRestoreInstanceState.
 */
package com.talbebex.qrbarcodescanner.EnterData_Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.history.HistoryItem;
import app.listeners.TextBackListener;
import app.listeners.TextSubmitListener;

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

public class Enter_Text extends AppCompatActivity {
    public EditText textField;
    /**
     * text holds the field's value as read on save. formatType starts from the "type" extra.
     */
    public String text, formatType;
    public ImageView backButton, saveButton;
    /**
     * Sent to the result screen under the "stuff" key.
     */
    public String typeLabel = "Text";
    public HistoryDatabase historyDb;
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    /**
     * Used in saveResult to stamp rows with the day, short month name, year and a twelve-hour time
     * with AM/PM.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

    /**
     * Renders data as a QR code and returns PNG bytes. It returns null if anything throws, and
     * saveResult passes that null on to the database.
     */
    public byte[] encodeQrBytes(String data) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(data, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                // Each row starts at y*width. With width 400, module x 10, y 1 goes to index 410.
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
        // After super, Main2Activity is started through AppUtils with "TabNumber" set to "1".
        super.onBackPressed();

        Bundle bundle = new Bundle();
        Intent myIntent = AppUtils.createIntent(Enter_Text.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(myIntent, bundle, Enter_Text.this, myIntent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_text);

        // This is replaced with "Text" once a valid entry is saved.
        formatType = getIntent().getStringExtra("type");
        Log.d("hiimankk", "" + formatType);

        historyDb = new HistoryDatabase(this);
        saveButton = findViewById(R.id.save_confirm);
        backButton = findViewById(R.id.btn_backto_main);
        textField = findViewById(R.id.edit_text);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        prefs.getString("text", text);
        editor.commit();


        historyItems = new ArrayList<>();
        try {
            if (getIntent() != null) {
                // If "CREAT_LIST" is missing, get(0) throws on null and the catch leaves
                // historyItems null.
                historyItems = (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                // Only an item that has an image refills the field.
                if (historyItems.get(0).image != null) {
                    textField.setText(historyItems.get(0).text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent myIntent = getIntent();
        String textExtra = myIntent.getStringExtra("text_value");
        // This overrides the history refill. If saved state exists, onRestoreInstanceState later
        // overrides this value in turn.
        textField.setText(textExtra);

        backButton.setOnClickListener(new TextBackListener(Enter_Text.this));

        saveButton.setOnClickListener(new TextSubmitListener(Enter_Text.this));


    }


    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The quality argument has no effect for lossless PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Saves one database row and replaces historyItems with a single matching item. This must run
     * before the intent is built, because the intent reads that list.
     */
    public void saveResult(String contents) {
        // The QR encodes the text unchanged, so the image, the row's first value and the item's
        // text all hold the same string.
        byte[] imageBytes = encodeQrBytes(contents);
        String date = dateFormat.format(Calendar.getInstance().getTime());

        historyDb.insert(textField.getText().toString(), formatType, contents, imageBytes, date,
                0);
        historyItems = new ArrayList<>();
        historyItems.add(new HistoryItem(textField.getText().toString(), formatType, contents, imageBytes, date,
                0));
        Log.d("check", "" + historyItems);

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
            // The same string goes into saveResult, the intent and the preferences. length()
            // counts characters, so 100 characters pass and 101 go to the error branch.
            text = textField.getText().toString();
            if (TextUtils.isEmpty(text)) {
                textField.setError("Enter Text...");
                return true;

            } else if (textField.getText().length() <= 100) {

                // Set before saveResult, which writes formatType into the row.
                formatType = "Text";

                saveResult(text);
                Intent i = new Intent(Enter_Text.this, CreateResultActivity.class);

                // putExtras merges "stuff" into the intent alongside the putExtra calls that
                // follow.
                Bundle resultExtras = new Bundle();
                resultExtras.putString("stuff", typeLabel);
                i.putExtras(resultExtras);
                Log.d("Bundle", "" + typeLabel);
                i.putExtra("FORMATE_TYPE", "Text");
                Log.d("aaaaaaaa", "Text");

                i.putExtra("CREAT_LIST", historyItems);
                i.putExtra("text_value", text);
                // "TYPE" carries formatType, which is "Text" at this point, the same literal as
                // "FORMATE_TYPE".
                i.putExtra("TYPE", formatType);
                Log.d("mfddfd", "" + formatType);

                SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("text", text);
                // commit writes synchronously, so the value is stored before the next activity
                // starts.
                editor.commit();
                Log.d("TAG", "" + text);

                // There is no finish here, so this screen stays beneath the result screen and Back
                // returns to it.
                startActivity(i);
                return true;
            } else {
                textField.setError("Text is greater than 100...");
                return true;
            }

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onSupportNavigateUp() {
        Bundle bundle = new Bundle();
        Intent myIntent = AppUtils.createIntent(Enter_Text.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(myIntent, bundle, Enter_Text.this, myIntent);
        return true;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "edit_value", the key onRestoreInstanceState reads.
        outState.putString("edit_value", textField.getText().toString());

    }

    /*this is for fetch value*/
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart, and only when saved state exists. The restored text
        // therefore replaces the "text_value" extra set in onCreate.
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // This toast appears whenever restoration runs. The second toast shows only if the
            // lookup or setText throws.
            Toast.makeText(Enter_Text.this, "value  found", Toast.LENGTH_SHORT).show();

            textField.setText(savedInstanceState.getString("edit_value"));


        } catch (Exception e) {
            Toast.makeText(Enter_Text.this, "value not found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
