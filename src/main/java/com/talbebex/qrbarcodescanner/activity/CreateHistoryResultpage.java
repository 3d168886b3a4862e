/*
 * Shows one saved history entry and lets the user save or share its code image. onCreate reads the
 * entry from the launching Intent's extras (type strings, data, date and encoded image bytes),
 * decodes the image into qrImage, fills the labels, picks a card icon from formatType, and hands
 * this activity to the save, share and back click listeners. Saving and sharing both read the
 * bitmap back out of qrImage, so they rely on what onCreate put there. saveQrImage passes that
 * bitmap to saveBitmapToFile, which writes a PNG and records the outcome in saved, and shareQr
 * builds on saveQrImage. Back and Up both open Main2Activity with the extra TabNumber set to "2".
 */
package com.talbebex.qrbarcodescanner.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talbebex.qrbarcodescanner.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.history.HistoryItem;

import app.info.AppInfo;

import app.scanner.listeners.CreateHistoryBackListener;
import app.scanner.listeners.CreateHistorySaveAsListener;
import app.scanner.listeners.CreateHistoryShareListener;
import app.scanner.listeners.DialogCancelListener;
import app.scanner.listeners.FileNameSaveDialogListener;

public class CreateHistoryResultpage extends AppCompatActivity {
    public ImageView qrImage,shareButton,backButton,deleteIcon,typeIcon;
    public TextView typeText,dateText;
    public LinearLayout contentLayout;



    /**
     * Builds a vertical layout holding one EditText and shows it in a dialog. The EditText object
     * itself, not its current text, is passed to FileNameSaveDialogListener, because nothing has
     * been typed yet when the dialog is built.
     */
    public void showFileNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.FileSaveLabel));
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Margins are in pixels, not dp. The same params object sizes both the outer layout and
        // the EditText added to it.
        layoutParams.setMargins(40, 0, 40, 0);
        layout.setLayoutParams(layoutParams);

        final EditText fileNameEditText = new EditText(this);
        fileNameEditText.setHint(getResources().getString(R.string.EnterFileName));
        layout.addView(fileNameEditText, layoutParams);

        // attach the input layout as the dialog's custom view
        builder.setView(layout);

        builder.setPositiveButton( getResources().getString(R.string.SAVE), new FileNameSaveDialogListener(this,fileNameEditText));
        builder.setNegativeButton( getResources().getString(R.string.DIALOG_CANCEL), new DialogCancelListener(this));
        builder.create().show();
    }

    /**
     * Builds the same Intent as onBackPressed but does not finish this activity first. Returning
     * true tells the framework the Up action was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Up button pressed. Back to the main page
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, Main2Activity.class);
        // The tab index is sent as a String, not an int, matching how CreateQrcodeActivity reads
        // its own TabNumber extra with getString.
        bundle.putString("TabNumber", "2");
        intent.putExtras(bundle);
        startActivity(intent);
        return true;
    }


    /**
     * Filled from Intent extras in onCreate, and each is null when its extra is missing.
     * resultData becomes the share text, and resultDate becomes the file name used by shareQr.
     */
    public String formatType,enteredFileName,resultData,resultType,myType,resultDate;
    public ArrayList <HistoryItem> historyItems = new ArrayList<HistoryItem>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_result_page);

        qrImage = findViewById(R.id.qrCodeOnly);
        contentLayout = findViewById(R.id.contantLayout);
        shareButton = findViewById(R.id.share);
        dateText = findViewById(R.id.textDate);
        typeText = findViewById(R.id.type);
        typeIcon = findViewById(R.id.image);
        ImageView saveIcon = findViewById(R.id.save);
        contentLayout.setVisibility(View.GONE);

        saveIcon.setOnClickListener(new CreateHistorySaveAsListener(this));
        backButton = findViewById(R.id.saveButton);
        deleteIcon = findViewById(R.id.deleteButton);
        deleteIcon.setVisibility(View.GONE);
        Intent intent = getIntent();
        // The extra key must match the sender's spelling exactly, including FORMATE_TYPE.
        formatType = intent.getStringExtra("FORMATE_TYPE");

        Log.d("zzzzzzz",formatType+"");

        resultType = getIntent().getStringExtra("TYPE");
        Log.d("vvvvvvv",resultType+"");
        myType = getIntent().getStringExtra("MY_TYPE");

        Log.d("dffdffd",myType+"");

        resultData = intent.getStringExtra("DATA");
        resultDate = intent.getStringExtra("DATE");

        // When IMAGE is absent, qrImage keeps whatever drawable the layout gave it.
        // decodeByteArray returns null for bytes it cannot decode. Save and share later read the
        // image back from this view.
        byte[] bytes = intent.getByteArrayExtra("IMAGE");

        if (bytes != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            qrImage.setImageBitmap(bmp);
        }

        // The second call overwrites the first, so the label shows myType. formatType is used only
        // to choose the icon below.
        typeText.setText(formatType);
        typeText.setText(myType);
        dateText.setText(resultDate);

        // The empty catch swallows any exception in this block. A null formatType throws on the
        // first equals and leaves the layout's default icon. Execution then continues, so the
        // click listeners below are still attached.
        try {

            // Every test below runs, because they are independent ifs rather than else-ifs. Each
            // compares case-sensitively, and at most one can match since the strings differ.
            // "Product ID" and each barcode format name, such as "EAN_13", all give barcode_card.
            // A value such as "text" matches nothing and leaves the icon unchanged.
            if (formatType.equals("Text")) {
                Log.d("qew",""+formatType);
            typeIcon.setImageResource(R.drawable.text_card);
            }

            if (formatType.equals("Website")) {
                typeIcon.setImageResource(R.drawable.ic_website_card);
            }

            if(formatType.equals("Phone"))
            {
                typeIcon.setImageResource(R.drawable.phone_card_img);
            }
            if(formatType.equals("Contact"))
            {
                typeIcon.setImageResource(R.drawable.contact_card);
            }

            if(formatType.equals("WIFI"))
            {
                typeIcon.setImageResource(R.drawable.wifi_card_img);
            }

            if(formatType.equals("SMS"))
            {
                typeIcon.setImageResource(R.drawable.sms_card);
            }

            if(formatType.equals("E-mail"))
            {
                typeIcon.setImageResource(R.drawable.email_card);
            }
            if(formatType.equals("MeCard"))
            {
                typeIcon.setImageResource(R.drawable.mecard_card);
            }

            if(formatType.equals("Clipboard"))
            {
                typeIcon.setImageResource(R.drawable.clipboard_card);
            }
            if(formatType.equals("Product ID"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }

            if(formatType.equals("AZTEC"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }

            if(formatType.equals("CODABAR"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }

            if(formatType.equals("CODE_39"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }
            if(formatType.equals("CODE_128"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }

            if(formatType.equals("DATA_MATRIX"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }

            if(formatType.equals("EAN_8"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }

            if(formatType.equals("EAN_13"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }

            if(formatType.equals("ITF"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }

            if(formatType.equals("PDF_417"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }
            if(formatType.equals("UPC_A"))
            {
                typeIcon.setImageResource(R.drawable.barcode_card);
            }

            Log.e("create_getSet_data",historyItems.get(0).data+"");
        }

       catch (Exception ex)
       {

       }

        // Each listener receives this activity, so it can reach the public fields and methods such
        // as saveQrImage and shareQr.
        shareButton.setOnClickListener(new CreateHistoryShareListener(this));
        backButton.setOnClickListener(new CreateHistoryBackListener(this));



    }

    /**
     * Runs the default back, which finishes this screen, then starts the main screen on tab "2".
     */
    public void onBackPressed() {
// Back button pressed. Back to the main page
        super.onBackPressed();
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, Main2Activity.class);
        bundle.putString("TabNumber", "2");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only action_save is handled here, by opening the file-name dialog. Any other item is passed
     * to the superclass, and its result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                showFileNameDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Set by a successful compress and cleared by a failed one.
     */
    public boolean saved = false;

    /**
     * The toast appears only when showToast is true and the file was written. If the drawable is
     * missing or is not a BitmapDrawable, the bitmap stays null and the name becomes "", so
     * nothing is written and null is returned.
     */
    public String saveQrImage( boolean showToast ,String filename )
    {
        Bitmap bitmap=null;
        try {
            bitmap = ((BitmapDrawable)qrImage.getDrawable()).getBitmap();
        } catch (Exception e) {
            Log.d("NullP",e.getMessage());
            filename = "";
        }
        // A null bitmap is still passed on. Its compress call then throws inside
        // saveBitmapToFile's try, which is how the null result described above comes about.
        String filePath = saveBitmapToFile( bitmap,filename);
        if(showToast && filePath != null){
            Toast.makeText(this,"Saved to '"+ AppInfo.FOLDER_NAME +"' directory", Toast.LENGTH_SHORT).show();
        }
        return filePath;
    }


    /**
     * Writes into AppInfo.FOLDER_NAME under external storage and creates the folder if
     * needed. For example, "abc" becomes <storage>/<folder>/abc.png. An existing file with that
     * name is overwritten. When the write fails, null is returned and saved is cleared.
     */
    public String saveBitmapToFile(Bitmap bitmap,String filename){

        // The folder sits at the root of shared external storage. If mkdirs fails, opening the
        // stream below throws and the method returns null.
        File saveDirectory = new File(Environment.getExternalStorageDirectory()
                .getPath(),AppInfo.FOLDER_NAME);
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        String imagePath = saveDirectory.getAbsolutePath()+"/"+filename+".png";
        // try-with-resources closes the stream whether compress succeeds or throws. The quality
        // value 100 is ignored because PNG is lossless.
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
            return null;
        }
        return  imagePath;
    }

    public void shareQr() {
        // The date string is used as the file name. A null date gives "null.png". Nothing is
        // shared when the image could not be written.
        String filePath = saveQrImage( false,resultDate );
        if (filePath == null) {
            return;
        }
        String shareText = resultData;

        // The Intent carries resultData as text alongside the PNG, and createChooser makes the
        // system show the app picker every time.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // getUriForFile needs a FileProvider registered under the authority "<package
        // name>.provider" whose configured paths include the save folder, and otherwise throws
        // IllegalArgumentException. A content URI is needed because newer Android versions refuse
        // to share plain file URIs.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(filePath)));
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
