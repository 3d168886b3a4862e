/*
 * Collects an email address, subject and body, checks them when the menu's submit item is chosen,
 * and turns them into a mailto payload. That payload is drawn as a QR code requested at 400 by 400
 * and passed as PNG bytes to HistoryDatabase.insert; the field values then go to
 * CreateResultActivity. onCreate fills the fields from the CREAT_LIST extra first and then from
 * the emailtext, subjecttext and bodytext extras, so the later extras win. saveResult calls
 * encodeQrBytes, which calls toPngBytes, and then rebuilds historyItems for the next screen. Back
 * and Up both hand a Main2Activity intent to AppUtils.startActivityWith.
 */
package com.talbebex.qrbarcodescanner.EnterData_Fragment;

import database.HistoryDatabase;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import app.history.HistoryItem;
import app.listeners.EmailBackListener;
import app.listeners.EmailSubmitListener;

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

public class Enter_Email extends AppCompatActivity {

    public ImageView saveButton, backButton;
    public String formatType;
    public EditText emailField, subjectField, bodyField;
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public HistoryDatabase historyDb;
    public String emailText, subjectText, bodyText;

    /**
     * 12-hour clock with an AM/PM marker; month names follow the default locale, so the stored
     * timestamp text depends on the device language.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        return baos.toByteArray();
    }

    /**
     * Stores one history row, then replaces historyItems with a single item holding the same values,
     * so the list handed to the next screen matches the saved row. The title is the email field,
     * and onCreate puts a list item's title back into that same field, so keep the two paired.
     */
    public void saveResult(String content) {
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
            // ZXing throws WriterException when the content cannot fit in a QR code; the catch
            // below turns that, or any other exception, into a null return.
            BitMatrix bitMatrix = new MultiFormatWriter()
                    .encode(content, BarcodeFormat.QR_CODE, size, size);

            // Convert the bit matrix to ARGB pixels
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];

            for (int y = 0; y < h; y++) {
                // Row-major layout: pixel (x, y) sits at y * w + x. For example, x = 3, y = 2 in a
                // 400-wide matrix lands at index 803, which matches the stride w given to
                // setPixels.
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
        // Runs the default back handling first, which normally finishes this screen, and only then
        // builds and starts the Main2Activity intent.
        super.onBackPressed();
        Bundle bundle = new Bundle();
        // The back key and Up build the same Main2Activity intent with TabNumber "1"; change both
        // together.
        Intent intent = AppUtils.createIntent(this, Main2Activity.class, bundle, "TabNumber", "1");
        AppUtils.startActivityWith(intent, bundle, this, intent);
    }

    public String email, subject, body;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_email);
        formatType = getIntent().getStringExtra("type");
        historyDb = new HistoryDatabase(this);

        emailField = findViewById(R.id.email);
        subjectField = findViewById(R.id.subject);
        bodyField = findViewById(R.id.body);
        saveButton = findViewById(R.id.submit);
        backButton = findViewById(R.id.back);

        historyItems = new ArrayList<>();
        // An absent CREAT_LIST extra gives null and an empty list throws on get(0); either way the
        // catch absorbs it and the fields keep their current text.
        try {
            if (getIntent() != null){
                historyItems = (ArrayList<HistoryItem>) getIntent().getSerializableExtra("CREAT_LIST");
                if (historyItems.get(0).image != null) {
                    String savedEmail = historyItems.get(0).text;

                    emailField.setText(savedEmail);
                    Log.d("check_tester",""+ subjectField+ bodyField);

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        Intent intent = getIntent();
        emailText = intent.getStringExtra("emailtext");
        subjectText = intent.getStringExtra("subjecttext");
        bodyText = intent.getStringExtra("bodytext");
        // setText runs even when an extra is missing, and a TextView shows null as empty text, so
        // any email copied from CREAT_LIST is replaced here whenever emailtext is absent or
        // differs.
        emailField.setText(emailText);
        subjectField.setText(subjectText);
        bodyField.setText(bodyText);
        Log.d("dick",subjectText +bodyText);

        backButton.setOnClickListener(new EmailBackListener(this));

        saveButton.setOnClickListener(new EmailSubmitListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for this item whether or not the input passes, so a rejected submit still
        // counts as handled.
        if (item.getItemId()==R.id.submit) {

            Log.d("onOptionsItemSelected","onOptionsItemSelected");

            email = AppUtils.getText(emailField);
            subject = AppUtils.getText(subjectField);
            body = AppUtils.getText(bodyField);

            // find() plus the equals check require the whole input to match the pattern: text with
            // a leading space fails, because find() returns only the part after the space.
            Pattern emailPattern = Pattern.compile("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+");
            Matcher emailMatcher = emailPattern.matcher(email);

            // The checks run in order and stop at the first failure, so one tap shows at most one
            // error; empty fields are reported before the 100-character limits and the email
            // format.
            if (TextUtils.isEmpty(email)) {
                emailField.setError("Enter Email...");

            } else if (TextUtils.isEmpty(subject)) {
                subjectField.setError("Enter subject...");

            } else if (TextUtils.isEmpty(body)) {
                bodyField.setError("Enter Body...");

            }else if (subjectField.getText().length()>100){
                subjectField.setError("subject length is greater than 100...");

            }else if (bodyField.getText().length()>100){
                bodyField.setError("Body length is greater than 100...");

            }else if (emailMatcher.find() && emailMatcher.group().equals(email)) {

                // Subject and body are percent-encoded by Uri.encode while the address goes in as
                // typed. For example, subject "Hi there" and body "x&y" give
                // ?subject=Hi%20there&body=x%26y, so an & in the body cannot start a new
                // parameter.
                String payload = AppUtils.builder("mailto:")
                        .append(email)
                        .append("?subject=")
                        .append(Uri.encode(subject))
                        .append("&body=")
                        .append(Uri.encode(body))
                        .toString();


                formatType = "E-mail";
                // Must run before the intent is filled, because it replaces historyItems with the
                // one item put under CREAT_LIST.
                saveResult(payload);
                Intent intent = new Intent(this, CreateResultActivity.class);
                intent.putExtra("FORMATE_TYPE", "E-Mail");
                intent.putExtra("CREAT_LIST", historyItems);
                intent.putExtra("emailtext", email);
                intent.putExtra("subjecttext", subject);
                intent.putExtra("bodytext", body);
                startActivity(intent);
                finish();

            } else {
                emailField.setError("Enter Valid Email...");

            }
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
