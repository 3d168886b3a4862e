/*
 * Collects a phone number and a message and validates them when the menu's submit item is chosen.
 * It turns them into an SMSTO payload, encodes that as a QR PNG, saves it to HistoryDatabase with
 * the message as its title, and passes both values to CreateResultActivity. onCreate prefills the
 * message from the CREAT_LIST extra and then from the phone_num and msg extras, which win.
 * saveResult calls encodeQrBytes, which calls toPngBytes, and rebuilds historyItems with the saved
 * row. Back and Up both hand a Main2Activity intent to AppUtils.startActivityWith.
 */
package com.talbebex.qrbarcodescanner.EnterData_Fragment;

import database.HistoryDatabase;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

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
import app.listeners.MessageBackListener;
import app.listeners.MessageSubmitListener;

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

public class Enter_Message extends AppCompatActivity {

    public EditText phoneField, messageField;
    public String formatType;
    public ImageView saveButton, backButton;
    public ArrayList<HistoryItem> historyItems  = new ArrayList<>();
    public HistoryDatabase historyDb;
    /**
     * Copies of the incoming extras; the submit handler reads the fields into locals of the same
     * names instead.
     */
    public String phone, message;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        return baos.toByteArray();
    }

    /**
     * Stores one history row and replaces historyItems with a single matching item. The title is the
     * message field, which onCreate refills from a list item's title.
     */
    public void saveResult(String content) {
        // A failed encode yields null, which is then stored and handed on unchanged.
        byte[] qrBytes = encodeQrBytes(content);

        String currentDateTime = dateFormat.format(Calendar.getInstance().getTime());

        historyDb.insert(messageField.getText().toString(), formatType,
                content, qrBytes, currentDateTime, 0);

        historyItems = new ArrayList<>();
        historyItems.add(new HistoryItem(messageField.getText().toString(), formatType,
                content, qrBytes, currentDateTime, 0));
    }
    public byte[] encodeQrBytes(String content) {
        try {
            int size = 400; // QR size
            // Content longer than a QR code can hold makes encode throw, and this method then
            // returns null.
            BitMatrix bitMatrix = new MultiFormatWriter()
                    .encode(content, BarcodeFormat.QR_CODE, size, size);

            // Convert the bit matrix to ARGB pixels
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];

            for (int y = 0; y < h; y++) {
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
        setContentView(R.layout.enter_message);
        formatType = getIntent().getStringExtra("type");
        historyDb = new HistoryDatabase(this);

        saveButton = findViewById(R.id.submit);
        backButton = findViewById(R.id.back);
        phoneField = findViewById(R.id.phone);
        messageField = findViewById(R.id.msg);

        historyItems = new ArrayList<>();
        try {
            if (getIntent() != null){
                historyItems = (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                // Only an item with image bytes prefills the message; an absent or empty list
                // throws here and is caught below.
                if (historyItems.get(0).image != null) {
                    messageField.setText(historyItems.get(0).text);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone_num");
        message = intent.getStringExtra("msg");
        phoneField.setText(phone);
        // Runs after the list prefill and sets the field even when msg is missing, in which case
        // the text is cleared because a TextView shows null as empty.
        messageField.setText(message);
        Log.d("dick",""+phone);




        saveButton.setOnClickListener(new MessageSubmitListener(this));

        backButton.setOnClickListener(new MessageBackListener(this));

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

        String phone = AppUtils.getText(phoneField);
        String message = AppUtils.getText(messageField);

        // Anchored to exactly ten digits with a first digit from 6 to 9, so spaces, a leading + or
        // a country code fail.
        Pattern phonePattern = Pattern.compile("^[6-9]{1}[0-9]{9}$");
        Matcher phoneMatcher = phonePattern.matcher(phone);

        // The chain stops at the first failure. A malformed phone is reported before an overlong
        // message, and messages of up to 1000 characters pass.
        if (TextUtils.isEmpty(phone)) {
            phoneField.setError("Enter Phone Number...");
        } else if (TextUtils.isEmpty(message)) {
            messageField.setError("Enter Message...");

        }else if (!phoneMatcher.find() || !phoneMatcher.group().equals(phone))
            phoneField.setError("Enter Valid Phone Number...");

        else if (messageField.getText().length()>1000){
                messageField.setError("Message length is greater than 1000...");

            }else
            {
                // The message goes in as typed; the phone holds digits only after the check above.
                // Example: "SMSTO:6000000000:Hi there".
                String payload = "SMSTO:"+phone+":"+ message;

                // The history row stores "SMS", while the FORMATE_TYPE extra below is the separate
                // string "Message".
                formatType = "SMS";
                // Must come before the intent is filled, since it replaces historyItems with the
                // one item sent as CREAT_LIST.
                saveResult(payload);
                Intent intent = new Intent(this, CreateResultActivity.class);
                intent.putExtra("FORMATE_TYPE", "Message");
                intent.putExtra("CREAT_LIST", historyItems);
                // Same keys onCreate reads, so an intent carrying them back refills both fields.
                intent.putExtra("phone_num", phone);
                intent.putExtra("msg", message);
                startActivity(intent);
                finish();
        }
        // Reached for every submit tap, including ones that only set an error.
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
