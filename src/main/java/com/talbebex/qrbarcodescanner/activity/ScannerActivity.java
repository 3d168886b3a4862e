package com.talbebex.qrbarcodescanner.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.talbebex.qrbarcodescanner.R;
import com.google.android.gms.ads.AdView;

import database.HistoryDatabase;

import androidx.appcompat.app.AppCompatActivity;

import helpers.ScanActions;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.regex.Pattern;

import app.scanner.listeners.ScannerAdListener;
import app.scanner.listeners.ScannerCameraSwitchTimer;
import app.scanner.listeners.ScannerFlashListener;
import app.scanner.listeners.ScannerPickImageListener;
import app.scanner.listeners.ScannerStartResultListener;
import app.scanner.listeners.ScannerCameraSwitchListener;
import app.scanner.listeners.ScannerAutoFocusListener;
import app.scanner.listeners.ScannerZoomInListener;
import app.scanner.listeners.ScannerZoomOutListener;
import app.scanner.listeners.ScannerZoomSeekBarListener;

import com.google.zxing.common.HybridBinarizer;

import status.AdStatus;
import scanner.CameraPreview;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

/**
 * Camera scanner screen. Decoded results arrive through handleResult(Result), from the live preview or from a
 * picked gallery image, and end in a history row plus a launch of ScanResultActivity.
 */
public class ScannerActivity extends AppCompatActivity implements CameraPreview.ResultHandler {

    public Activity ac;
    public AdView adView;
    public boolean isVibrateOn = false;
    public boolean isBeepOn = false;
    public boolean isCopyOn = false;
    public InterstitialAd interstitialAdHelper;
    public boolean showTestBanner;
    public boolean showTestInterstitial;
    public ImageButton alert;
    public SharedPreferences preferences;
    public ViewGroup scannerLayout;
    public String results;
    public SimpleDateFormat simpleDateFormat;
    public String resultExtra;
    public String scanFormat;
    public String resultOne;
    public String resultTwo;
    public String resultThree;
    public int icon;
    /**
     * -1 is the value handed to the preview when no camera was saved. It survives rotation through
     * SET_CAMERA_ID.
     */
    public int cameraId = -1;
    public Context appContext;
    public boolean isFlashOn;

    public ImageButton flash;
    public ImageButton Open;
    public boolean isContinuousScanEnabled = false;
    public boolean stopped;
    public boolean pendingFlag;
    public boolean permissionAsked;
    public CameraPreview cPreview;

    @Override
    public boolean onSupportNavigateUp() {

        finish();

        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ac = this;
        appContext = getApplicationContext();
        setContentView(R.layout.activty_scaner_screen);

        scannerLayout = findViewById(R.id.scanner_lay);
        flash = findViewById(R.id.flash);
        Open = findViewById(R.id.open);
        alert = findViewById(R.id.alert);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_scan));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Uses a 12-hour clock with an AM/PM marker. The month abbreviation follows the default
        // locale, so stored history dates differ by device language.
        simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        preferences.getBoolean("OPENLINK", false);
        // These keys and defaults must match SettingActivity: vibrate defaults to on, beep and
        // copy to off.
        isVibrateOn = preferences.getBoolean("VIBRATE", true);
        isBeepOn = preferences.getBoolean("BEEP", false);
        isCopyOn = preferences.getBoolean("COPY", false);


        adView = (AdView) this.findViewById(R.id.scanner_adView);

        if(AdStatus.canShowAd(this)){

            adView.setVisibility(View.VISIBLE);
        }else {
            adView.setVisibility(View.GONE);
        }

        // The interstitial is requested even when AdStatus hides the banner. It can only be
        // shown through showResultOrExit, which handleResult(Result) calls only when ads are allowed.
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAdHelper = new InterstitialAd(this);
        this.interstitialAdHelper.setAdUnitId(getString(R.string.interstitial_ad_unit_result));
        this.interstitialAdHelper.loadAd(adRequest);
        this.interstitialAdHelper.setAdListener(new ScannerAdListener(this));



        // These keys must match onSaveInstanceState exactly, including the "SET_FlASH" spelling. A
        // mismatch silently falls back to the defaults.
        if (savedInstanceState != null) {
            isFlashOn = savedInstanceState.getBoolean("SET_FlASH", false);
            autoFocus = savedInstanceState.getBoolean("SET_AUTO_FOCUS_STATE", true);
            cameraId = savedInstanceState.getInt("SET_CAMERA_ID", -1);
        } else {
            isFlashOn = false;
            autoFocus = true;
            cameraId = -1;
        }

        cPreview = new CameraPreview(this);
        scannerLayout.addView(cPreview);


        flash.setOnClickListener(new ScannerFlashListener(this));
        alert.setOnClickListener(new ScannerAutoFocusListener(this));
        Open.setOnClickListener(new ScannerCameraSwitchListener(this));


        galleryAddPic = findViewById(R.id.gallery_click);
        galleryAddPic.setOnClickListener(new ScannerPickImageListener(this));

        seekBar = findViewById(R.id.seekBar1);
        // The zoom seek bar runs from 0 to 30 steps.
        seekBar.setMax(30);
        seekBar.setOnSeekBarChangeListener(new ScannerZoomSeekBarListener(this));

        mPluse = findViewById(R.id.ctrlPluse1);
        mPluse.setOnClickListener(new ScannerZoomInListener(this));

        mMinus = findViewById(R.id.ctrlMinus1);
        mMinus.setOnClickListener(new ScannerZoomOutListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Scan Result", "scan resume");
        Log.d("SCANGALLARY", "Activity call resume");

        boolean granted;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0)) {
            granted = true;
        } else {
            granted = false;
        }
        if (granted) {
            // This runs on every resume, not only in onCreate, because onPause always calls
            // cPreview.stopCamera() before the activity leaves the foreground.
            try {
                cPreview.setAspectTolerance(0.5f);
                cPreview.startCamera(cameraId);
                cPreview.setResultHandler(this);
                cPreview.setFlash(false);
                cPreview.setAutoFocus(autoFocus);
            } catch (Exception e) {
                Log.d("NullP", "" + e.getMessage());
            }


        } else {
            Toast.makeText(this, "Permission Camera denied", Toast.LENGTH_SHORT).show();
            // Request code 201 is the one onRequestPermissionsResult checks. The permission dialog
            // pauses this activity, so onResume runs again when it closes and starts the camera
            // once permission is granted; after a refusal it does not ask again.
            if (!permissionAsked) {
                permissionAsked = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, 201);
            }
        }

    }


    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is handled as an image pick. data.getData() must hold a URI the content
        // resolver can open.
        if (resultCode == RESULT_OK && requestCode == 2) {
            InputStream stream = null;
            try {
                stream = appContext.getContentResolver().openInputStream(
                        data.getData());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // If opening failed, stream stays null and decoding yields null. That ends in the same
            // toast as an image without a code.
            Bitmap originalImage = BitmapFactory.decodeStream(stream);
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (originalImage == null) {
                Toast.makeText(this, "No QR & Barcode detected", Toast.LENGTH_LONG).show();
                return;
            }
            originalImage.compress(Bitmap.CompressFormat.JPEG, 20,
                    new ByteArrayOutputStream());
            Result scanResult = decodeQrFromBitmap(originalImage);


            if (scanResult != null) {
                handleResult(scanResult);
            } else {
                Toast.makeText(this, "No QR & Barcode detected", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Decodes a still image at full resolution. The pixel array holds width × height ints, so a
     * 4000 × 3000 photo needs 12,000,000 ints, about 48 MB, on top of the bitmap itself. Any
     * failure, including no code found, returns null.
     */
    public Result decodeQrFromBitmap(Bitmap bm) {
        int[] intArray = new int[bm.getWidth() * bm.getHeight()];
        //copy pixel data from the Bitmap into the 'intArray' array
        bm.getPixels(intArray, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());

        try {
            MultiFormatReader reader = new MultiFormatReader();
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), intArray)));
            reader.setHints((Map) null);
            return reader.decodeWithState(bitmap);
        } catch (Exception e) {
            Log.e("QrTest", "Error decoding barcode", e);
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();


        Log.d("SCANGALLARY", "Activity call start");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Scan Result", "scan pause");
        Log.d("SCANGALLARY", "Activity call pause");
        cPreview.stopCamera();
        // The helper is dropped here and rebuilt in onStop with a ScannerStartResultListener.
        // Between a pause and the following stop the field is null, which showResultOrExit
        // tolerates.
        if (interstitialAdHelper != null) {
            interstitialAdHelper = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("SCANGALLARY", "Activity call stop");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdHelper = new InterstitialAd(this);
        interstitialAdHelper.setAdUnitId(getString(R.string.interstitial_ad_unit_result));
        interstitialAdHelper.loadAd(adRequest);
        interstitialAdHelper.setAdListener(new ScannerStartResultListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("SCANGALLARY", "Activity call destroy");
        if (interstitialAdHelper != null) {
            interstitialAdHelper = null;
        }

    }

    /**
     * Result callback. The order matters: feedback (vibrate, beep, clipboard) comes first, then
     * the type-specific fields, then the history row, and only then navigation, because finish()
     * follows the launch.
     */
    @Override
    public void handleResult(Result result) {
        Log.d("scan_result", "result 1" + result.getText());
        if (Boolean.valueOf(isVibrateOn)) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 500 ms.
            v.vibrate(500);

        }

        ScanActions.beep(Boolean.valueOf(isBeepOn));
        scanFormat = ResultParser.parseResult(result).getType().toString();
        ScanActions.copyToClipboard(this, results = ResultParser.parseResult(result).getDisplayResult().trim(), Boolean.valueOf(isCopyOn));
        ParsedResult parsedResult = ResultParser.parseResult(result);

        // scanFormat is compared against fixed type-name strings here and in the fallback check
        // below. Both lists must stay in step.
        if (scanFormat.equals("URI")) {

            if (!results.contains("")) {
                results = "" + result.getText();
            }
            icon = R.drawable.qrlink;

        }
        if (scanFormat.equals("TEXT")) {
            icon = R.drawable.qrtext;
        }
        if (scanFormat.equals("EMAIL_ADDRESS")) {
            icon = R.drawable.qrmail;
            EmailAddressParsedResult resultEmail = (EmailAddressParsedResult) parsedResult;
            // Strips the brackets from Arrays.toString so lists read as plain text, e.g. ["a",
            // "b"] becomes "a, b". A null array becomes the text "null", and brackets inside an
            // element are removed too.
            resultOne = Arrays.toString(resultEmail.getTos()).replace("[", "").replace("]", "");
            resultTwo = Arrays.toString(new String[]{resultEmail.getSubject()}).replace("[", "").replace("]", "");
            resultThree = Arrays.toString(new String[]{resultEmail.getBody()}).replace("[", "").replace("]", "");
        }
        if (scanFormat.equals("TEL")) {
            icon = R.drawable.qrcall;
        }
        if (scanFormat.equals("SMS")) {
            icon = R.drawable.qrmsg;
            SMSParsedResult resultSms = (SMSParsedResult) parsedResult;
            resultOne = Arrays.toString(resultSms.getNumbers()).replace("[", "").replace("]", "");
            resultTwo = Arrays.toString(new String[]{resultSms.getBody()}).replace("[", "").replace("]", "");
        }
        if (scanFormat.equals("WIFI")) {
            icon = R.drawable.qrwifi;
            WifiParsedResult wifi = (WifiParsedResult) parsedResult;
            resultOne = Arrays.toString(new String[]{wifi.getNetworkEncryption()}).replace("[", "").replace("]", "");
            resultTwo = Arrays.toString(new String[]{wifi.getSsid()}).replace("[", "").replace("]", "");
            resultThree = Arrays.toString(new String[]{wifi.getPassword()}).replace("[", "").replace("]", "");
        }
        if (scanFormat.equals("ADDRESSBOOK")) {
            icon = R.drawable.qraddbook;
            AddressBookParsedResult address = (AddressBookParsedResult) parsedResult;
            resultTwo = Arrays.toString(address.getPhoneNumbers()).replace("[", "").replace("]", "");
            resultOne = Arrays.toString(address.getNames()).replace("[", "").replace("]", "");
            resultThree = Arrays.toString(address.getEmails()).replace("[", "").replace("]", "");
        }
        if (scanFormat.equals("PRODUCT")) {
            icon = R.drawable.ic_earth;
        }
        // Every type not named in this list gets the globe icon.
        if (!scanFormat.equals("TEXT") && !scanFormat.equals("CLIPBOARD") && !scanFormat.equals("URI") && !scanFormat.equals("TEL")
                && !scanFormat.equals("WIFI") && !scanFormat.equals("SMS") && !scanFormat.equals("EMAIL_ADDRESS")
                && !scanFormat.equals("ADDRESSBOOK") && !scanFormat.equals("PRODUCT")) {
            icon = R.drawable.ic_earth;
        }
        // The history row is written before any ad or navigation, so a scan is recorded even if
        // the user never reaches the result screen.
        saveHistory(result.getBarcodeFormat(), scanFormat, results, resultOne, resultTwo, resultThree, resultExtra, icon);

        // With ads allowed, navigation goes through showResultOrExit, which shows the interstitial
        // instead when one is ready.
        if (AdStatus.canShowAd(this))
        {
            showResultOrExit();
        }
        else if (!result.getText().equals(null)) {
            // The extra keys, spelling "SCAN_FORMATE" included, form the contract with
            // ScanResultActivity. This block is repeated in showResultOrExit, and both copies must
            // stay identical.
            Intent intent = new Intent(ScannerActivity.this, ScanResultActivity.class);
            intent.putExtra("SCAN_RESULT", results);
            intent.putExtra("SCAN_RESULT1", resultOne);
            intent.putExtra("SCAN_RESULT2", resultTwo);
            intent.putExtra("SCAN_RESULT3", resultThree);
            intent.putExtra("SCAN_FORMATE", scanFormat);
            intent.putExtra("ICON", icon);
            startActivity(intent);
            finish();

        } else {
            Toast.makeText(this, "No QR & Barcode detected", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Appends one history row stamped with the current local time in simpleDateFormat's pattern. A
     * new HistoryDatabase is created on every call.
     */
    public void saveHistory(BarcodeFormat barcodeFormat, String format, String result, String value1, String value2, String value3, String extra, int iconRes) {
        HistoryDatabase database = new HistoryDatabase(ac);
        String currentdate = simpleDateFormat.format(Calendar.getInstance().getTime());
        Log.d("alex","current date" + currentdate);
        database.addHistory(format, result, value1, value2, value3, extra, null, currentdate, iconRes);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("SCANGALLARY", "Activity call restart");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("Scan Result", "scan outState");
        // These keys must match the reads in onCreate.
        outState.putBoolean("SET_FlASH", isFlashOn);
        outState.putBoolean("SET_AUTO_FOCUS_STATE", autoFocus);
        outState.putInt("SET_CAMERA_ID", cameraId);
    }

    public void showResultOrExit() {
        // The interstitial is shown only when the helper is non-null and its isLoaded() check passes; in
        // that case this method does not navigate. Otherwise it goes straight to the result
        // screen.
        if (this.interstitialAdHelper != null && this.interstitialAdHelper.isLoaded()) {
            this.interstitialAdHelper.show();

        } else {
            if (!results.equals(null)) {
                Intent intent = new Intent(ScannerActivity.this, ScanResultActivity.class);
                intent.putExtra("SCAN_RESULT", results);
                intent.putExtra("SCAN_RESULT1", resultOne);
                intent.putExtra("SCAN_RESULT2", resultTwo);
                intent.putExtra("SCAN_RESULT3", resultThree);
                intent.putExtra("SCAN_FORMATE", scanFormat);
                intent.putExtra("ICON", icon);
                startActivity(intent);
                finish();

            } else {
                Toast.makeText(this, "No QR & Barcode detected", Toast.LENGTH_LONG).show();
            }
        }

    }

    public boolean autoFocus;

    public ImageButton galleryAddPic;
    public SeekBar seekBar;
    public ImageButton mPluse;
    public ImageButton mMinus;

    private static Pattern rProscar = Pattern.compile("[^A-Za-z0-9]");


    /**
     * Flips the flag first and then updates the icon: while the flash is on, the button shows
     * flash_off. The preview receives the new state only after the icon update.
     */
    public void toggleFlash() {
        isFlashOn = !isFlashOn;
        if (isFlashOn) {
            try {
                flash.setBackgroundResource(R.drawable.flash_off);
            } catch (Exception e) {
                Log.d("Exception", "message" + e);
                return;
            }

        } else {
            flash.setBackgroundResource(R.drawable.flash_on);

        }
        cPreview.setFlash(isFlashOn);
    }

    // Starts the timer unless continuous scan is enabled
    public void startTimer() {
        if (!isContinuousScanEnabled) {
            new ScannerCameraSwitchTimer(ScannerActivity.this, 2000, 1000).start();

        }

    }

    /**
     * Flips autoFocus, which onSaveInstanceState keeps and onResume reapplies to the preview.
     */
    public void toggleAutoFocus() {
        try {
            if (autoFocus) {
                autoFocus = false;
                Open.setBackgroundResource(R.drawable.open);
            } else {
                autoFocus = true;
                Open.setBackgroundResource(R.drawable.open);
            }
            cPreview.setAutoFocus(autoFocus);
        } catch (Exception e) {
            Log.d("Exception", "message" + e);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 201 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

}
