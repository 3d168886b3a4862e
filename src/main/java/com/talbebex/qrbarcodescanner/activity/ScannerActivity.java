/*
 * Runs a camera scan screen that turns a decoded barcode, from the live CameraPreview or from an
 * image picked in the gallery, into a history entry and a result screen. onCreate reads the
 * vibrate, beep and copy preferences, restores flash, autofocus and camera id, adds the preview
 * and wires button and seek bar listeners that are each given this activity. onResume starts the
 * camera when the CAMERA permission is held, and onPause stops it. handleResult parses the Result
 * with ZXing's ResultParser, fills the shared result fields and icon, and saves a history row. It
 * then either hands off to showResultOrExit for the interstitial or launches ScanResultActivity
 * directly and finishes. The interstitialAd field is cleared in onPause and onDestroy and rebuilt
 * in onStop with a different listener.
 */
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
import android.content.pm.PackageManager;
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

    public Activity thisActivity;
    public AdView adView;
    public boolean vibrateOnScan = false;
    public boolean beepOnScan = false;
    public boolean copyOnScan = false;
    public InterstitialAd interstitialAd;
    public ImageButton autoFocusButton;
    public SharedPreferences preferences;
    public ViewGroup previewContainer;
    /**
     * Trimmed display text of the last parsed result; the same value is passed to the clipboard
     * helper, saved to history and sent as SCAN_RESULT.
     */
    public String resultText;
    public SimpleDateFormat dateFormat;
    public String resultField4;
    public String resultType;
    /**
     * Per-type details set by handleResult: email recipients, subject and body; SMS numbers and
     * body; Wi-Fi encryption, SSID and password; contact names, phones and emails. handleResult
     * sets only the fields a type uses and never clears any, so unset ones keep their earlier
     * value.
     */
    public String resultField1;
    public String resultField2;
    public String resultField3;
    /**
     * Drawable picked by handleResult from the result type; PRODUCT and every type outside the
     * handled list both get ic_earth.
     */
    public int iconResId;
    /**
     * Passed to cameraPreview.startCamera on every resume; -1 is used when no saved state exists,
     * and onSaveInstanceState carries the current value across recreation.
     */
    public int cameraId = -1;
    public Context appContext;
    public boolean isFlashOn;

    public ImageButton flashButton;
    public ImageButton cameraSwitchButton;
    /**
     * Read by startTimer; while it is true, no new ScannerCameraSwitchTimer is started.
     */
    public boolean cameraSwitchRunning = false;
    public boolean cameraSwitched;
    public boolean zoomLocked;
    public boolean permissionAsked;
    public CameraPreview cameraPreview;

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
        // Kept so saveHistory can build its HistoryDatabase from this activity.
        thisActivity = this;
        // Application context, used by onActivityResult to open the picked image through the
        // content resolver.
        appContext = getApplicationContext();
        setContentView(R.layout.activty_scaner_screen);

        previewContainer = findViewById(R.id.scanner_lay);
        flashButton = findViewById(R.id.flash);
        cameraSwitchButton = findViewById(R.id.open);
        autoFocusButton = findViewById(R.id.alert);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_scan));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Uses a 12-hour clock with an AM/PM marker and a short month name in the default locale;
        // saveHistory stamps every row with it.
        dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        preferences.getBoolean("OPENLINK", false);
        // Vibration defaults to on when the key was never written, while beep and copy default to
        // off; SettingActivity reads these keys with the same defaults, so both screens agree
        // before the user changes anything.
        vibrateOnScan = preferences.getBoolean("VIBRATE", true);
        beepOnScan = preferences.getBoolean("BEEP", false);
        copyOnScan = preferences.getBoolean("COPY", false);


        adView = this.findViewById(R.id.scanner_adView);

        // AdStatus.canShowAd decides the banner's visibility here and, in handleResult, whether
        // the interstitial path is taken.
        if(AdStatus.canShowAd(this)){

            adView.setVisibility(View.VISIBLE);
        }else {
            adView.setVisibility(View.GONE);
        }

        // The interstitial is requested even when AdStatus hides the banner. It can only be
        // shown through showResultOrExit, which handleResult(Result) calls only when ads are allowed.
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_result));
        this.interstitialAd.loadAd(adRequest);
        // ScannerAdListener is attached only to this first ad; the ad rebuilt in onStop gets
        // ScannerStartResultListener instead.
        this.interstitialAd.setAdListener(new ScannerAdListener(this));



        // Keys match those written by onSaveInstanceState, including the SET_FlASH spelling. A
        // fresh start uses flash off, autofocus on and camera id -1.
        if (savedInstanceState != null) {
            isFlashOn = savedInstanceState.getBoolean("SET_FlASH", false);
            autoFocus = savedInstanceState.getBoolean("SET_AUTO_FOCUS_STATE", true);
            cameraId = savedInstanceState.getInt("SET_CAMERA_ID", -1);
        } else {
            isFlashOn = false;
            autoFocus = true;
            cameraId = -1;
        }

        // The preview is created once per activity instance and reused; onResume starts it and
        // onPause stops it.
        cameraPreview = new CameraPreview(this);
        previewContainer.addView(cameraPreview);


        flashButton.setOnClickListener(new ScannerFlashListener(this));
        autoFocusButton.setOnClickListener(new ScannerAutoFocusListener(this));
        cameraSwitchButton.setOnClickListener(new ScannerCameraSwitchListener(this));


        galleryButton = findViewById(R.id.gallery_click);
        galleryButton.setOnClickListener(new ScannerPickImageListener(this));

        zoomSeekBar = findViewById(R.id.seekBar1);
        // The zoom seek bar runs from 0 to 30; it and the plus and minus buttons get listeners
        // that are given this activity.
        zoomSeekBar.setMax(30);
        zoomSeekBar.setOnSeekBarChangeListener(new ScannerZoomSeekBarListener(this));

        zoomInButton = findViewById(R.id.ctrlPluse1);
        zoomInButton.setOnClickListener(new ScannerZoomInListener(this));

        zoomOutButton = findViewById(R.id.ctrlMinus1);
        zoomOutButton.setOnClickListener(new ScannerZoomOutListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Scan Result", "scan resume");
        Log.d("SCANGALLARY", "Activity call resume");

        boolean granted;
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            granted = true;
        } else {
            granted = false;
        }
        if (granted) {
            // This runs on every resume, not only in onCreate, because onPause always calls
            // cameraPreview.stopCamera() before the activity leaves the foreground.
            try {
                // Any exception from these calls is only logged, and the calls after the failing
                // one are skipped.
                cameraPreview.setAspectTolerance(0.5f);
                cameraPreview.startCamera(cameraId);
                cameraPreview.setResultHandler(this);
                cameraPreview.setFlash(false);
                cameraPreview.setAutoFocus(autoFocus);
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

        // Only a RESULT_OK reply with request code 2 is decoded here; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 2) {
            InputStream stream = null;
            try {
                // If the URI cannot be opened, stream stays null, decodeStream yields no bitmap,
                // and the user sees the "No QR & Barcode detected" toast below.
                stream = appContext.getContentResolver().openInputStream(
                        data.getData());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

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
            // A successful Result goes through handleResult, the same path a live camera scan
            // takes, so gallery scans also vibrate, beep, copy and save history.
            Result scanResult = decodeQrFromBitmap(originalImage);


            if (scanResult != null) {
                handleResult(scanResult);
            } else {
                Toast.makeText(this, "No QR & Barcode detected", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Decodes one barcode from a Bitmap, returning null when none is found or decoding throws. The
     * pixels are copied row by row with a stride of the width into one int array; a 640x480 image
     * gives 307200 ints. RGBLuminanceSource turns them into luminance and HybridBinarizer into a
     * black and white matrix.
     */
    public Result decodeQrFromBitmap(Bitmap bm) {
        int[] intArray = new int[bm.getWidth() * bm.getHeight()];
        //copy pixel data from the Bitmap into the 'intArray' array
        bm.getPixels(intArray, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());

        try {
            MultiFormatReader reader = new MultiFormatReader();
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), intArray)));
            // With no hints set, decodeWithState falls back to the reader's default list of
            // formats, so both QR codes and 1D barcodes are tried.
            reader.setHints((Map) null);
            return reader.decodeWithState(bitmap);
        } catch (Exception e) {
            // A NotFoundException and any other failure both end here, so callers only ever see
            // null.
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
        // Releasing the camera here is what makes onResume restart it each time the screen
        // returns.
        cameraPreview.stopCamera();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("SCANGALLARY", "Activity call stop");
        // Because onPause cleared the field first, a scan made after the activity comes back uses
        // this ad and its ScannerStartResultListener, not the one loaded in onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_result));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ScannerStartResultListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("SCANGALLARY", "Activity call destroy");
        if (interstitialAd != null) {
            interstitialAd = null;
        }

    }

    /**
     * Entry point for live scans from CameraPreview and for gallery images from onActivityResult.
     */
    @Override
    public void handleResult(Result result) {
        Log.d("scan_result", "result 1" + result.getText());
        if (vibrateOnScan) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 500 ms when the VIBRATE preference was on at creation.
            v.vibrate(500);

        }

        // The flag is passed through, so ScanActions decides whether to sound a beep.
        ScanActions.beep(beepOnScan);
        // The Result is parsed three times: once for the type name (a ParsedResultType name such
        // as URI, TEXT or EMAIL_ADDRESS), once for the display text and once for the ParsedResult
        // cast in the type branches below.
        resultType = ResultParser.parseResult(result).getType().toString();
        // resultText is assigned inside the argument list, so the same trimmed text goes to the
        // clipboard helper along with the copy flag, and is then kept for history and the intent.
        ScanActions.copyToClipboard(this, resultText = ResultParser.parseResult(result).getDisplayResult().trim(), copyOnScan);
        ParsedResult parsedResult = ResultParser.parseResult(result);

        // resultType is compared against fixed type-name strings here and in the fallback check
        // below. Both lists must stay in step.
        if (resultType.equals("URI")) {

            if (!resultText.contains("")) {
                resultText = "" + result.getText();
            }
            iconResId = R.drawable.qrlink;

        }
        if (resultType.equals("TEXT")) {
            iconResId = R.drawable.qrtext;
        }
        // Arrays.toString followed by bracket removal turns recipients {a@x, b@y} into "a@x, b@y".
        // A single-element array around a missing subject or body yields "null". Any [ or ] inside
        // a value is stripped as well.
        if (resultType.equals("EMAIL_ADDRESS")) {
            iconResId = R.drawable.qrmail;
            EmailAddressParsedResult resultEmail = (EmailAddressParsedResult) parsedResult;
            resultField1 = Arrays.toString(resultEmail.getTos()).replace("[", "").replace("]", "");
            resultField2 = Arrays.toString(new String[]{resultEmail.getSubject()}).replace("[", "").replace("]", "");
            resultField3 = Arrays.toString(new String[]{resultEmail.getBody()}).replace("[", "").replace("]", "");
        }
        if (resultType.equals("TEL")) {
            iconResId = R.drawable.qrcall;
        }
        if (resultType.equals("SMS")) {
            iconResId = R.drawable.qrmsg;
            SMSParsedResult resultSms = (SMSParsedResult) parsedResult;
            resultField1 = Arrays.toString(resultSms.getNumbers()).replace("[", "").replace("]", "");
            resultField2 = Arrays.toString(new String[]{resultSms.getBody()}).replace("[", "").replace("]", "");
        }
        // Field order is encryption, SSID and password; for example WPA, then MyNet, then the
        // password text.
        if (resultType.equals("WIFI")) {
            iconResId = R.drawable.qrwifi;
            WifiParsedResult wifi = (WifiParsedResult) parsedResult;
            resultField1 = Arrays.toString(new String[]{wifi.getNetworkEncryption()}).replace("[", "").replace("]", "");
            resultField2 = Arrays.toString(new String[]{wifi.getSsid()}).replace("[", "").replace("]", "");
            resultField3 = Arrays.toString(new String[]{wifi.getPassword()}).replace("[", "").replace("]", "");
        }
        // Names go to resultField1 and phone numbers to resultField2, even though phones are
        // assigned first; emails fill resultField3.
        if (resultType.equals("ADDRESSBOOK")) {
            iconResId = R.drawable.qraddbook;
            AddressBookParsedResult address = (AddressBookParsedResult) parsedResult;
            resultField2 = Arrays.toString(address.getPhoneNumbers()).replace("[", "").replace("]", "");
            resultField1 = Arrays.toString(address.getNames()).replace("[", "").replace("]", "");
            resultField3 = Arrays.toString(address.getEmails()).replace("[", "").replace("]", "");
        }
        if (resultType.equals("PRODUCT")) {
            iconResId = R.drawable.ic_earth;
        }
        // Types outside this list, such as GEO, CALENDAR, ISBN or VIN, fall back to ic_earth.
        if (!resultType.equals("TEXT") && !resultType.equals("CLIPBOARD") && !resultType.equals("URI") && !resultType.equals("TEL")
                && !resultType.equals("WIFI") && !resultType.equals("SMS") && !resultType.equals("EMAIL_ADDRESS")
                && !resultType.equals("ADDRESSBOOK") && !resultType.equals("PRODUCT")) {
            iconResId = R.drawable.ic_earth;
        }
        // The history row is written before any navigation, so it is saved whether the
        // interstitial or the result screen follows.
        saveHistory(result.getBarcodeFormat(), resultType, resultText, resultField1, resultField2, resultField3, resultField4, iconResId);

        // With ads allowed, navigation is left to showResultOrExit; otherwise the result screen
        // opens directly below.
        if (AdStatus.canShowAd(this))
        {
            showResultOrExit();
        }
        else if (!result.getText().equals(null)) {
            // ScanResultActivity receives the text, three detail fields, the type name under
            // SCAN_FORMATE and the icon id. finish() closes the scanner, so back from the result
            // does not return to it.
            Intent intent = new Intent(ScannerActivity.this, ScanResultActivity.class);
            intent.putExtra("SCAN_RESULT", resultText);
            intent.putExtra("SCAN_RESULT1", resultField1);
            intent.putExtra("SCAN_RESULT2", resultField2);
            intent.putExtra("SCAN_RESULT3", resultField3);
            intent.putExtra("SCAN_FORMATE", resultType);
            intent.putExtra("ICON", iconResId);
            startActivity(intent);
            finish();

        } else {
            Toast.makeText(this, "No QR & Barcode detected", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Appends one history row stamped with the current local time in dateFormat's pattern. A
     * new HistoryDatabase is created on every call.
     */
    public void saveHistory(BarcodeFormat barcodeFormat, String format, String result, String value1, String value2, String value3, String extra, int iconRes) {
        HistoryDatabase database = new HistoryDatabase(thisActivity);
        String currentdate = dateFormat.format(Calendar.getInstance().getTime());
        Log.d("alex","current date" + currentdate);
        database.addHistory(format, result, value1, value2, value3, extra, null, currentdate, iconRes);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("SCANGALLARY", "Activity call restart");
    }

    /**
     * Keys must match those read in onCreate for flash, autofocus and camera id to survive
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("Scan Result", "scan outState");
        outState.putBoolean("SET_FlASH", isFlashOn);
        outState.putBoolean("SET_AUTO_FOCUS_STATE", autoFocus);
        outState.putInt("SET_CAMERA_ID", cameraId);
    }

    public void showResultOrExit() {
        // The interstitial is shown only when the helper is non-null and its isLoaded() check passes; in
        // that case this method does not navigate. Otherwise it goes straight to the result
        // screen.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();

        } else {
            if (!resultText.equals(null)) {
                Intent intent = new Intent(ScannerActivity.this, ScanResultActivity.class);
                intent.putExtra("SCAN_RESULT", resultText);
                intent.putExtra("SCAN_RESULT1", resultField1);
                intent.putExtra("SCAN_RESULT2", resultField2);
                intent.putExtra("SCAN_RESULT3", resultField3);
                intent.putExtra("SCAN_FORMATE", resultType);
                intent.putExtra("ICON", iconResId);
                startActivity(intent);
                finish();

            } else {
                Toast.makeText(this, "No QR & Barcode detected", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Autofocus state used from onCreate on; it is restored from and saved under
     * SET_AUTO_FOCUS_STATE and flipped by toggleAutoFocus.
     */
    public boolean autoFocus;

    public ImageButton galleryButton;
    public SeekBar zoomSeekBar;
    public ImageButton zoomInButton;
    public ImageButton zoomOutButton;



    /**
     * Flips isFlashOn, shows the opposite icon and then passes the new state to the preview.
     * Starting from off, a tap sets true, shows flash_off and calls setFlash(true).
     */
    public void toggleFlash() {
        isFlashOn = !isFlashOn;
        if (isFlashOn) {
            try {
                flashButton.setBackgroundResource(R.drawable.flash_off);
            } catch (Exception e) {
                Log.d("Exception", "message" + e);
                return;
            }

        } else {
            flashButton.setBackgroundResource(R.drawable.flash_on);

        }
        cameraPreview.setFlash(isFlashOn);
    }

    // Starts the camera switch countdown unless one is already running
    public void startTimer() {
        if (!cameraSwitchRunning) {
            new ScannerCameraSwitchTimer(ScannerActivity.this, 2000, 1000).start();

        }

    }

    /**
     * Flips autoFocus and hands the new value to the preview; any exception is only logged.
     */
    public void toggleAutoFocus() {
        try {
            if (autoFocus) {
                autoFocus = false;
                cameraSwitchButton.setBackgroundResource(R.drawable.open);
            } else {
                autoFocus = true;
                cameraSwitchButton.setBackgroundResource(R.drawable.open);
            }
            cameraPreview.setAutoFocus(autoFocus);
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
