/*
 * Accepts a web address, checks it against a URL pattern and saves it to history as a QR code.
 * onCreate finds the views, refills the field from the "CREAT_LIST" and "url" extras and attaches
 * listeners. The save menu item runs onOptionsItemSelected, which validates the address, sets
 * formatType to "Website", calls saveResult and starts CreateResultActivity before finishing.
 * saveResult gets its PNG from encodeQrBytes, which renders through toPngBytes. Back and Up both
 * go to Main2Activity with "TabNumber" and "1".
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
import app.listeners.UrlBackListener;
import app.listeners.UrlSubmitListener;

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

public class Enter_Url extends AppCompatActivity {
    public EditText urlField;
    public String formatType;
    public ImageView backButton, saveButton;
    public HistoryDatabase historyDb;
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    /**
     * Formats each saved row's time as day, short month, year and twelve-hour clock with AM/PM.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

    /**
     * Returns the PNG bytes of a QR code, or null when encoding or rendering throws.
     */
    public byte[] encodeQrBytes(String data) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(data, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                // Rows are laid out one after another. At width 400, row 5 begins at index 2000.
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
        // super runs first, then AppUtils starts Main2Activity with "TabNumber" and "1".
        super.onBackPressed();

        Bundle bundle = new Bundle();
        Intent myIntent = AppUtils.createIntent(Enter_Url.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(myIntent, bundle, Enter_Url.this, myIntent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_url);

        // Later replaced with "Website" when a valid address is saved.
        formatType = getIntent().getStringExtra("type");

        historyDb = new HistoryDatabase(this);
        saveButton = findViewById(R.id.save_confirm);
        backButton = findViewById(R.id.btn_backto_main);
        urlField = findViewById(R.id.number_of_url);

        historyItems = new ArrayList<>();
        try {
            if (getIntent() != null) {
                // A missing "CREAT_LIST" makes get(0) throw on null. The catch absorbs it and
                // historyItems stays null.
                historyItems = (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                // The field is refilled only from a history item that carries an image.
                if (historyItems.get(0).image != null) {
                    urlField.setText(historyItems.get(0).text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent myIntent = getIntent();
        String urlExtra = myIntent.getStringExtra("url");
        // Runs after the refill and runs every time, so the "url" extra wins.
        urlField.setText(urlExtra);

        backButton.setOnClickListener(new UrlBackListener(Enter_Url.this));

        saveButton.setOnClickListener(new UrlSubmitListener(Enter_Url.this));


    }


    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG ignores the quality value of 0.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Records the row, then rebuilds historyItems as one matching item for the result screen. This
     * is called before that intent is built.
     */
    public void saveResult(String contents) {
        // The QR encodes the address exactly as entered, with no scheme added.
        byte[] imageBytes = encodeQrBytes(contents);
        String date = dateFormat.format(Calendar.getInstance().getTime());

        historyDb.insert(urlField.getText().toString(), formatType, contents, imageBytes, date,
                0);
        historyItems = new ArrayList<>();
        historyItems.add(new HistoryItem(urlField.getText().toString(), formatType, contents, imageBytes, date,
                0));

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
            // This one string is validated, saved and sent on.
            String url = AppUtils.getText(urlField);
            String expression = "^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$";
            Pattern pattern = Pattern.compile(expression);
            // Because the pattern is anchored, find matches only the whole input, and the group
            // check below compares it with the input again.
            Matcher matcher = pattern.matcher(url);

            // Empty input gets its own message before the pattern result counts.
            if (TextUtils.isEmpty(url)) {
                urlField.setError("Enter Url...");
                return true;

            } else if (matcher.find() && matcher.group().equals(url)) {

                // Must be set before saveResult, which stores formatType with the row.
                formatType = "Website";

                saveResult(url);
                Intent i = new Intent(Enter_Url.this, CreateResultActivity.class);
                i.putExtra("FORMATE_TYPE", "Website");
                i.putExtra("CREAT_LIST", historyItems);
                // It goes under "url", the key onCreate reads to refill the field.
                i.putExtra("url", url);
                startActivity(i);
                // finish keeps this screen from staying beneath the result screen.
                finish();
                return true;
            } else {
                urlField.setError("Enter Valid Url...");
                return true;
            }

        }

        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up does what onBackPressed does, minus the super call, and returns true to mark the
        // event as handled.
        Bundle bundle = new Bundle();
        Intent myIntent = AppUtils.createIntent(Enter_Url.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(myIntent, bundle, Enter_Url.this, myIntent);
        return true;
    }

}
