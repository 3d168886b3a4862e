/*
 * Builds a QR code from clipboard or typed text, stores it in history and opens the result screen.
 * onCreate fills the field in order: first the first CREAT_LIST item's text, then the text_clip
 * extra. Only when that extra is absent does it use the primary clip's text. Submitting through
 * the menu rejects empty text; saveResult then encodes with encodeQrBytes and toPngBytes, inserts
 * a HistoryDatabase row and replaces historyItems. That list and the text go to
 * CreateResultActivity before this screen finishes, and Back and Up both return to Main2Activity
 * on tab "1".
 */
package com.talbebex.qrbarcodescanner.EnterData_Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

import database.HistoryDatabase;

import util.AppUtils;

import app.listeners.ClipboardBackListener;
import app.listeners.ClipboardSubmitListener;

import android.content.ClipData;
import android.content.ClipboardManager;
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

import app.history.HistoryItem;

public class Enter_Clipboard extends AppCompatActivity  {

    /**
     * Holds the single item sent on as CREAT_LIST; onCreate replaces it, and saveResult replaces
     * it again.
     */
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public HistoryDatabase historyDb;
    public ImageView saveButton, backButton;
    public EditText inputField;
    /**
     * inputText is the value read at submit; clipboardText stays null when reading the clipboard
     * fails.
     */
    public String inputText,clipboardText;
    /**
     * Set from the type extra, then overwritten with Clipboard before saving.
     */
    public String formatType;
    /**
     * The text_clip extra; when non-null it keeps the clipboard from overwriting the field.
     */
    public String clipExtra;


    /**
     * Row timestamp on a 12-hour hh clock, with the a marker giving AM or PM.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

    public byte[] encodeQrBytes(String payload) {
        try {
            // QR is fixed here; a payload beyond QR capacity throws, and the method returns null.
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
            // A stride of matrixWidth matches the layout filled above.
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return toPngBytes(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then opens Main2Activity on tab 1;
        // onSupportNavigateUp does the same without the default step.
        super.onBackPressed();
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(Enter_Clipboard.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(intent, bundle, Enter_Clipboard.this, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter__clipboard);
        formatType = getIntent().getStringExtra("type");
        historyDb = new HistoryDatabase(this);
        saveButton = findViewById(R.id.Submit_ImageView);
        backButton = findViewById(R.id.back_button);
        inputField = findViewById(R.id.clip_text);
        historyItems = new ArrayList<HistoryItem>();
        try {
            if (getIntent() != null) {
                // A missing or empty list throws on get(0) and is swallowed, skipping the prefill;
                // historyItems may then stay null until saveResult.
                historyItems = (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                if (historyItems.get(0).image != null) {
                    inputField.setText(historyItems.get(0).text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        clipExtra = intent.getStringExtra("text_clip");
        // Text sent back for editing; the clipboard below fills the field only when there is none.
        inputField.setText(clipExtra);
        Log.d("dick",""+clipExtra);
        try {
            // getPrimaryClip returns null on an empty clipboard, and a non-text item has no text.
            // Either case throws here and leaves clipboardText null.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            ClipData.Item item = primaryClip.getItemAt(0);
            clipboardText = item.getText().toString();

            Log.d("clip data", "clip value" + clipboardText);
        } catch (Exception ignored) {
        }
        // A fresh form takes the clipboard text; when the read failed the field ends up empty.
        if (clipExtra == null) {
        inputField.setText(clipboardText);
        }
        backButton.setOnClickListener(new ClipboardBackListener(this));
        saveButton.setOnClickListener(new ClipboardSubmitListener(this));
    }

    public byte[] toPngBytes(Bitmap bitmap) {
        // Builds the PNG fully in memory and returns it as one array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, baos);
        byte[] bitmapdata = baos.toByteArray();
        return bitmapdata;
    }

    /**
     * Stores the field's current text alongside the encoded message and replaces historyItems with one
     * matching item for CREAT_LIST. Returns false, storing nothing, when the text does not fit in
     * a QR code.
     */
    public boolean saveResult(String contents) {
        byte[] bitmapData = encodeQrBytes(contents);
        if (bitmapData == null) {
            return false;
        }
        // One timestamp is shared by the row and the in-memory item.
        String currentDateandTime = dateFormat.format(Calendar.getInstance().getTime());
        // When called from onOptionsItemSelected, the field text and contents are the same string.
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

        if (id == R.id.Submit_ImageView) {
            Log.d("onOptionsItemSelected", "onOptionsItemSelected");
            inputText = AppUtils.getText(inputField);
            // Only empty text is rejected; there is no length rule here, so the encoder catches
            // overlong text instead.
            if (TextUtils.isEmpty(inputText)) {
                // A blank message marks the field without explanatory text.
                inputField.setError(" ");
            }
            else {
                // Overwrites the type extra so the row is stored as Clipboard.
                formatType = "Clipboard";
                if (!saveResult(inputText)) {
                    inputField.setError("Text is too long for a QR code...");
                    return true;
                }
                Intent intent = new Intent(this, CreateResultActivity.class);
                intent.putExtra("FORMATE_TYPE", "Clipboard");
                // Read after saveResult so it carries the new single-item list.
                intent.putExtra("CREAT_LIST", historyItems);
                // This is the same key onCreate reads, so a screen opened with it keeps that text
                // over the clipboard.
                intent.putExtra("text_clip",inputText);
                startActivity(intent);
                // Removes this form from the back stack once the result screen starts.
                finish();
            }
            return true;
        }

        // Other items fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(Enter_Clipboard.this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(intent, bundle, Enter_Clipboard.this, intent);
        return true;
    }
}
