/*
 * Runs the scanning page: the camera preview is built in onCreateView, started in onResume once
 * camera permission is granted, and stopped in onPause. Frames decoded by the preview arrive in
 * handleResult. A picture returned with request code 2 is decoded in onActivityResult through
 * decodeQrFromBitmap. Both paths then follow the same steps: re-read the vibrate, beep and copy
 * settings, give feedback, map the ZXing result type to an icon and up to three detail fields, add
 * a history row, and open ScanResultActivity before finishing the host activity. Flash, autofocus
 * and camera id survive recreation through the saved-instance bundle.
 */
package app.gallery;

import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import database.HistoryDatabase;

import scanner.CameraPreview;

import helpers.ScanActions;

import android.Manifest;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.talbebex.qrbarcodescanner.R;
import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

public class ScanFragment extends Fragment implements CameraPreview.ResultHandler {

    public ImageButton flashButton;
    public ImageButton autoFocusButton;
    public ImageButton cameraSwitchButton;
    public ImageButton galleryButton;
    public ImageButton zoomOutButton;
    public ImageButton zoomInButton;
    public CameraPreview cameraPreview;
    public ViewGroup previewContainer;
    public boolean autoFocus;
    public boolean isFlashOn;
    /**
     * Camera id handed to CameraPreview.startCamera; -1 is used on a fresh start and as the
     * restore default, and the current value is saved in onSaveInstanceState.
     */
    public int cameraId = -1;
    /**
     * Set in onCreateView and again before each scan's feedback; when a key is absent, vibrate
     * defaults to on and beep and copy to off.
     */
    public boolean vibrateOnScan;
    public boolean beepOnScan;
    public boolean copyOnScan;
    public boolean cameraSwitchRunning;
    public String resultText;
    /**
     * Results of the latest scan. resultField1 to resultField3 are assigned only by the per-type
     * branches and are not cleared first, so a type that sets none of them (TEXT, URI, TEL)
     * carries values from an earlier scan in this instance, or null.
     */
    public String resultType, resultField1, resultField2, resultField3, resultField4;
    public SharedPreferences preferences;
    /**
     * Drawable id for the latest result type, passed both to the history row and to the result
     * screen; 0 until a first scan sets it.
     */
    public int iconResId;
    public Context context;

    public View rootView;
    public SeekBar zoomSeekBar;

    public boolean zoomLocked;
    public boolean cameraSwitched;
    /**
     * Not stored in the bundle, so a recreated fragment may ask for the camera permission again.
     */
    public boolean permissionAsked;
    /**
     * Formats the history timestamp as day, short month name, year and a 12-hour time with an
     * AM/PM marker, in the default locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

    // Fragment pause: stops the camera preview.
    @Override
    public void onPause() {
        super.onPause();
        Log.d("Scan Result", "scan pause");
        Log.d("SCANGALLARY", "Activity call pause");
        // Paired with startCamera in onResume, so the camera is released whenever the page leaves
        // the foreground and started again when it returns.
        cameraPreview.stopCamera();

    }

    // Fragment stop.
    @Override
    public void onStop() {
        super.onStop();

        Log.d("SCANGALLARY", "Activity call stop");
    }

    // Fragment destroy.
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("SCANGALLARY", "Activity call destroy");

    }

    // Fragment resume: starts the camera preview or asks for the camera permission.
    @Override
    public void onResume() {
        super.onResume();
        Log.d("Scan Result", "scan resume");
        Log.d("SCANGALLARY", "Scan1 Activity call resume");

        // Checked on every resume rather than once, so a permission granted later takes effect the
        // next time the page resumes.
        final boolean allGranted = (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        if (allGranted) {
            try {
                // The result handler must be set, or decoded frames never reach handleResult. Flash
                // always starts off here, whatever isFlashOn holds; autofocus follows the saved
                // flag.
                cameraPreview.setAspectTolerance(0.5f);
                cameraPreview.startCamera(cameraId);
                cameraPreview.setResultHandler(this);
                cameraPreview.setFlash(false);
                cameraPreview.setAutoFocus(autoFocus);

            } catch (Exception e) {
                // Failures while starting are logged, not rethrown, so resume still completes.
                Log.d("NullP", "" + e.getMessage());
            }


        } else {
            // The toast shows on every resume without the permission, while the system request is
            // made only once.
            Toast.makeText(getActivity(), "Permission Camera denied", Toast.LENGTH_SHORT).show();
            // 201 is the request code that the permission callback below checks for. Asked once:
            // the dialog closing resumes this page, which after a refusal does not ask again.
            if (!permissionAsked) {
                permissionAsked = true;
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 201);
            }
        }

    }


    // Receives a result decoded from the camera preview.
    @Override
    public void handleResult(Result rawResult) {
        readScanSettings();

        Log.d("scan_result", "result 1" + rawResult.getText());
        // Vibrates for 500 ms through the system Vibrator service; the gallery path goes through
        // ScanActions.vibrate instead.
        if (vibrateOnScan) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }

        ScanActions.beep(beepOnScan);
        // The type is the name of ZXing's ParsedResultType for the text: a payload starting with
        // "WIFI:" gives "WIFI", and an http address gives "URI". The branches below compare
        // against these names.
        resultType = ResultParser.parseResult(rawResult).getType().toString();

        // The display text is what gets shown, copied, stored and sent. For structured types it is
        // ZXing's formatted summary; the raw payload stays in rawResult.getText().
        resultText = ResultParser.parseResult(rawResult).getDisplayResult().trim();
        ScanActions.copyToClipboard(context, resultText, copyOnScan);

        // Parsed again for the typed casts below; each cast matches the class ZXing returns for
        // that type name, because the type was read from an equal parse.
        ParsedResult parsedResult = ResultParser.parseResult(rawResult);


        // The if blocks are independent, but a type name matches at most one of them.
        if (resultType.equals("URI")) {

                if (!resultText.contains("")) {
                    resultText = "" + rawResult.getText();
                }
            iconResId = R.drawable.sca_ic_link;

        }

        if (resultType.equals("TEXT")) {

            iconResId = R.drawable.ic_text;


        }

        if (resultType.equals("EMAIL_ADDRESS")) {

            iconResId = R.drawable.sca_ic_email;

            EmailAddressParsedResult emailParsedResult = (EmailAddressParsedResult) parsedResult;
            // Arrays.toString followed by bracket removal joins recipients with ", ": {"ann",
            // "bob"} becomes "[ann, bob]" and then "ann, bob". A null array or element becomes the
            // text "null", and brackets inside the values are removed as well.
            resultField1 = Arrays.toString(emailParsedResult.getTos()).replace("[", "").replace("]", "").trim();
            // Wrapping one string in an array reuses the same cleanup, so a subject "Hi" comes out
            // as "Hi".
            resultField2 = Arrays.toString(new String[]{emailParsedResult.getSubject()}).replace("[", "").replace("]", "").trim();
            resultField3 = Arrays.toString(new String[]{emailParsedResult.getBody()}).replace("[", "").replace("]", "").trim();

        }
        if (resultType.equals("TEL")) {

            iconResId = R.drawable.sca_ic_contact;


        }

        if (resultType.equals("SMS")) {


            iconResId = R.drawable.sca_ic_sms;

            SMSParsedResult smsParsedResult = (SMSParsedResult) parsedResult;
            // Several numbers are joined with ", ", just as email recipients are.
            resultField1 = Arrays.toString(smsParsedResult.getNumbers()).replace("[", "").replace("]", "").trim();
            resultField2 = Arrays.toString(new String[]{smsParsedResult.getBody()}).replace("[", "").replace("]", "").trim();

        }
        if (resultType.equals("WIFI")) {


            iconResId = R.drawable.sca_ic_wifi;

            WifiParsedResult wifiParsedResult = (WifiParsedResult) parsedResult;
            // Wi-Fi fields go in the order encryption, network name, password; the result screen
            // receives them in that order as SCAN_RESULT1 to SCAN_RESULT3.
            resultField1 = Arrays.toString(new String[]{wifiParsedResult.getNetworkEncryption()}).replace("[", "").replace("]", "").trim();
            resultField2 = Arrays.toString(new String[]{wifiParsedResult.getSsid()}).replace("[", "").replace("]", "").trim();
            resultField3 = Arrays.toString(new String[]{wifiParsedResult.getPassword()}).replace("[", "").replace("]", "").trim();

        }
        if (resultType.equals("ADDRESSBOOK")) {


            iconResId = R.drawable.sca_ic_addres_book;

            AddressBookParsedResult addressBookParsedResult = (AddressBookParsedResult) parsedResult;
            // Names end up in field 1 and phone numbers in field 2, even though phones are
            // assigned first; each field holds a comma-joined list.
            resultField2 = Arrays.toString(addressBookParsedResult.getPhoneNumbers()).replace("[", "").replace("]", "").trim();
            resultField1 = Arrays.toString(addressBookParsedResult.getNames()).replace("[", "").replace("]", "").trim();
            resultField3 = Arrays.toString(addressBookParsedResult.getEmails()).replace("[", "").replace("]", "").trim();

        }

        if (resultType.equals("PRODUCT")) {

            iconResId = R.drawable.sca_ic_search;
        }

        // Types not listed, such as ISBN, GEO or CALENDAR, get the search icon. CLIPBOARD is
        // listed but has no branch above, so it keeps the previous iconResId.
        if (resultType.equals("TEXT") || resultType.equals("CLIPBOARD") || resultType.equals("URI") || resultType.equals("TEL") || resultType.equals("WIFI") || resultType.equals("SMS")
                || resultType.equals("EMAIL_ADDRESS") || resultType.equals("ADDRESSBOOK") || resultType.equals("PRODUCT")) {

        } else {


            iconResId = R.drawable.sca_ic_search;
        }

        BarcodeFormat format = rawResult.getBarcodeFormat();
        String type = resultType;
        String rawCode = resultText;
        String field1 = resultField1;
        String field2 = resultField2;
        String field3 = resultField3;
        String field4 = resultField4;
        int icon = iconResId;
        // Each scan adds one history row before the result screen opens, including scans of types
        // that have no branch above.
        HistoryDatabase scannerHistoryHelper = new HistoryDatabase(context);
        String currentDate = dateFormat.format(Calendar.getInstance().getTime());
        Log.d("morgan", "current date" + currentDate);
        scannerHistoryHelper.addHistory(type,rawCode,field1,field2,field3,field4,null,currentDate,icon);


        if (!rawResult.getText().equals(null)) {
            // The extras carry the display text, three fields, the type name and the icon id;
            // resultField4 is not sent. Finishing the host activity after starting the result
            // screen means back does not return to the scanner.
            Intent intent = new Intent(getActivity(), ScanResultActivity.class);
            intent.putExtra("SCAN_RESULT", resultText);
            intent.putExtra("SCAN_RESULT1", resultField1);
            intent.putExtra("SCAN_RESULT2", resultField2);
            intent.putExtra("SCAN_RESULT3", resultField3);
            intent.putExtra("SCAN_FORMATE", resultType);
            intent.putExtra("ICON", iconResId);
            startActivity(intent);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), "No QR & Barcode detected", Toast.LENGTH_LONG).show();

        }
    }

    // Activity result: decodes a picture picked from the gallery.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 2 is handled; other codes and a cancelled pick do
        // nothing.
        Result result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                try {
                    // The picked item's content URI is opened through the content resolver. If the
                    // stream cannot be read, or BitmapFactory returns null for a file it cannot
                    // decode, the next use throws; the exception is logged here and result stays
                    // null.
                    InputStream stream = context.getContentResolver().openInputStream(data.getData());
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                    result = decodeQrFromBitmap(bitmap);
                } catch (Exception e) {
                    Log.d("Error", "message" + e);
                }
                // A null result, from a failed read or from a picture with no code found, gives
                // the toast below. Otherwise the steps match handleResult.
                if (result != null) {
                    readScanSettings();
                    Log.d("scan_result", "result 1" + result.getText());
                    ScanActions.vibrate(context, vibrateOnScan);

                    ScanActions.beep(beepOnScan);
                    resultType = ResultParser.parseResult(result).getType().toString();

                    resultText = ResultParser.parseResult(result).getDisplayResult().trim();
                    ScanActions.copyToClipboard(context, resultText, copyOnScan);

                    ParsedResult parsedResult = ResultParser.parseResult(result);


                    if (resultType.equals("URI")) {

                        if (!resultText.contains("")) {
                            resultText = "" + result.getText();
                        }
                        iconResId = R.drawable.sca_ic_link;

                    }

                    if (resultType.equals("TEXT")) {

                        iconResId = R.drawable.ic_text;


                    }

                    if (resultType.equals("EMAIL_ADDRESS")) {

                        iconResId = R.drawable.sca_ic_email;

                        EmailAddressParsedResult emailParsedResult = (EmailAddressParsedResult) parsedResult;
                        resultField1 = Arrays.toString(emailParsedResult.getTos()).replace("[", "").replace("]", "").trim();
                        resultField2 = Arrays.toString(new String[]{emailParsedResult.getSubject()}).replace("[", "").replace("]", "").trim();
                        resultField3 = Arrays.toString(new String[]{emailParsedResult.getBody()}).replace("[", "").replace("]", "").trim();

                    }
                    if (resultType.equals("TEL")) {

                        iconResId = R.drawable.sca_ic_contact;


                    }

                    if (resultType.equals("SMS")) {


                        iconResId = R.drawable.sca_ic_sms;

                        SMSParsedResult smsParsedResult = (SMSParsedResult) parsedResult;
                        resultField1 = Arrays.toString(smsParsedResult.getNumbers()).replace("[", "").replace("]", "").trim();
                        resultField2 = Arrays.toString(new String[]{smsParsedResult.getBody()}).replace("[", "").replace("]", "").trim();

                    }
                    if (resultType.equals("WIFI")) {


                        iconResId = R.drawable.sca_ic_wifi;

                        WifiParsedResult wifiParsedResult = (WifiParsedResult) parsedResult;
                        resultField1 = Arrays.toString(new String[]{wifiParsedResult.getNetworkEncryption()}).replace("[", "").replace("]", "").trim();
                        resultField2 = Arrays.toString(new String[]{wifiParsedResult.getSsid()}).replace("[", "").replace("]", "").trim();
                        resultField3 = Arrays.toString(new String[]{wifiParsedResult.getPassword()}).replace("[", "").replace("]", "").trim();

                    }
                    if (resultType.equals("ADDRESSBOOK")) {


                        iconResId = R.drawable.sca_ic_addres_book;

                        AddressBookParsedResult addressBookParsedResult = (AddressBookParsedResult) parsedResult;
                        resultField2 = Arrays.toString(addressBookParsedResult.getPhoneNumbers()).replace("[", "").replace("]", "").trim();
                        resultField1 = Arrays.toString(addressBookParsedResult.getNames()).replace("[", "").replace("]", "").trim();
                        resultField3 = Arrays.toString(addressBookParsedResult.getEmails()).replace("[", "").replace("]", "").trim();

                    }

                    if (resultType.equals("PRODUCT")) {

                        iconResId = R.drawable.sca_ic_search;
                    }

                    if (resultType.equals("TEXT") || resultType.equals("CLIPBOARD") || resultType.equals("URI") || resultType.equals("TEL") || resultType.equals("WIFI") || resultType.equals("SMS")
                            || resultType.equals("EMAIL_ADDRESS") || resultType.equals("ADDRESSBOOK") || resultType.equals("PRODUCT")) {

                    } else {


                        iconResId = R.drawable.sca_ic_search;
                    }

                    BarcodeFormat format = result.getBarcodeFormat();
                    String type = resultType;
                    String rawCode = resultText;
                    String field1 = resultField1;
                    String field2 = resultField2;
                    String field3 = resultField3;
                    String field4 = resultField4;
                    int icon = iconResId;
                    HistoryDatabase scannerHistoryHelper = new HistoryDatabase(context);
                    String currentDate = dateFormat.format(Calendar.getInstance().getTime());
                    Log.d("morgan", "current date" + currentDate);
                    scannerHistoryHelper.addHistory(type,rawCode,field1,field2,field3,field4,null,currentDate,icon);


                    if (!result.getText().equals(null)) {
                        Intent intent = new Intent(getActivity(), ScanResultActivity.class);
                        intent.putExtra("SCAN_RESULT", resultText);
                        intent.putExtra("SCAN_RESULT1", resultField1);
                        intent.putExtra("SCAN_RESULT2", resultField2);
                        intent.putExtra("SCAN_RESULT3", resultField3);
                        intent.putExtra("SCAN_FORMATE", resultType);
                        intent.putExtra("ICON", iconResId);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "No QR & Barcode detected", Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(getActivity(), "No QR & Barcode detected", Toast.LENGTH_LONG).show();

                }

            }
        }
    }

    // The settings tab may have changed them while this page stayed alive.
    private void readScanSettings() {
        // These defaults match SettingsFragment's, so both screens agree before any switch has
        // been touched.
        vibrateOnScan = preferences.getBoolean("VIBRATE", true);
        beepOnScan = preferences.getBoolean("BEEP", false);
        copyOnScan = preferences.getBoolean("COPY", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Preferences are read here and again at each scan, so settings changes apply to the next scan.
        rootView = inflater.inflate(R.layout.sca_main, container, false);
        // Kept for onResume, the result paths and the history helper, all of which run only after
        // the view exists.
        context = getContext();
        setHasOptionsMenu(true);
        previewContainer = (ViewGroup) rootView.findViewById(R.id.content_frame);

        flashButton = (ImageButton) rootView.findViewById(R.id.btn_gallery);
        autoFocusButton = (ImageButton) rootView.findViewById(R.id.btn_autoFocus);
        cameraSwitchButton = (ImageButton) rootView.findViewById(R.id.btn_flash);
        galleryButton = (ImageButton) rootView.findViewById(R.id.btn_history);
        zoomSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar_scanner);
        zoomInButton = (ImageButton) rootView.findViewById(R.id.btn_help);
        zoomOutButton = (ImageButton) rootView.findViewById(R.id.btn_info);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.getBoolean("OPENLINK", false);
        vibrateOnScan = preferences.getBoolean("VIBRATE", true);
        beepOnScan = preferences.getBoolean("BEEP", false);
        copyOnScan = preferences.getBoolean("COPY", false);


        // Restores the state saved in onSaveInstanceState. The keys must match exactly, including
        // "SET_FlASH". The defaults equal those of the fresh-start branch.
        if (savedInstanceState != null) {
            isFlashOn = savedInstanceState.getBoolean("SET_FlASH", false);
            autoFocus = savedInstanceState.getBoolean("SET_AUTO_FOCUS_STATE", true);
            cameraId = savedInstanceState.getInt("SET_CAMERA_ID", -1);

        } else {
            isFlashOn = false;
            autoFocus = true;
            cameraId = -1;
        }


        // Created and attached here but not started; onResume, which runs after view creation,
        // starts it.
        cameraPreview = new CameraPreview(context);
        previewContainer.addView(cameraPreview);


        // Each listener is given this fragment, whose camera and state fields are public.
        flashButton.setOnClickListener(new FlashToggleListener(this));
        autoFocusButton.setOnClickListener(new AutoFocusClickListener(this));
        cameraSwitchButton.setOnClickListener(new CameraSwitchClickListener(this));
        galleryButton.setOnClickListener(new GalleryPickClickListener(this));


        // The seek bar then reports progress from 0 to 30 to ZoomSeekBarListener.
        zoomSeekBar.setMax(30);

        zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));

        Log.d("SCANGALLARY", "Scan Activity call resume");
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));

        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));



        return rootView;
    }





    // Permission request result.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 201 && grantResults.length > 0) {
            int grantResult = grantResults[0];

        }

    }

    /**
     * Converts the bitmap's ARGB pixels to luminance, binarizes them with HybridBinarizer and lets
     * MultiFormatReader try its default formats. Returns null when nothing is found or decoding
     * throws; the error is logged, not rethrown.
     */
    public Result decodeQrFromBitmap(Bitmap bitmap) {
        // The array holds one int per pixel at the bitmap's full size: a 4000 × 3000 photo needs
        // 12,000,000 ints, about 48 MB.
        int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Result result = null;
        try {
            MultiFormatReader reader = new MultiFormatReader();
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray)));
            // Null hints make the reader use its default set of formats, and decodeWithState keeps
            // whatever hints were set beforehand.
            reader.setHints((Map) null);
            result = reader.decodeWithState(binaryBitmap);
        } catch (Exception e) {
            Log.e("QrTest", "Error decoding barcode", e);
        }
        return result;
    }

    /**
     * Flips autoFocus and pushes the new value to the preview; onSaveInstanceState saves the flag
     * and onResume reapplies it. If the preview throws, the exception is logged and the flag stays
     * flipped.
     */
    public void toggleAutoFocus() {

        try {

            if (autoFocus) {
                autoFocus = false;
                autoFocusButton.setBackgroundResource(R.drawable.sca_ic_auto_focus_locked);

            } else {
                autoFocus = true;
                autoFocusButton.setBackgroundResource(R.drawable.sca_ic_auto_focus_locked);
            }
            cameraPreview.setAutoFocus(autoFocus);
        } catch (Exception e) {
            Log.d("Exception", "message" + e);

        }
    }

    // Saves the camera state.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d("Scan Result", "scan outState");
        try {
            outState.putBoolean("SET_FlASH", isFlashOn);
            outState.putBoolean("SET_AUTO_FOCUS_STATE", autoFocus);


            // Saved as it stands, so a recreated page restarts the camera with the same id.
            outState.putInt("SET_CAMERA_ID", cameraId);
        } catch (Exception e) {
            Log.d("NullP", e.getMessage());
        }
    }


}
