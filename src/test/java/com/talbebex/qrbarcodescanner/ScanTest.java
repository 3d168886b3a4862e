/*
 * Drives the two scanning screens, the Scan tab inside Main2Activity and ScannerActivity, and
 * supplies the helpers that ScanResultTest imports. Each code is a ZXing bit matrix. It is drawn
 * either into a synthetic NV21 frame pushed through the shadow camera's preview callback, or into
 * a PNG served behind a content Uri for the gallery flow. idle() then runs the posted main-looper
 * work. Tests read back the vibrator, tones, clipboard, ScanHistory rows and the next started
 * activity. Camera permission must be granted before a screen is built.
 */
package com.talbebex.qrbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;
import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;
import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;

import app.gallery.ScanFragment;
import database.HistoryDatabase;
import scanner.CameraPreview;

/** Camera scan, gallery picture and camera controls, on the Scan tab and in ScannerActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    /**
     * Matches the form dd-Mon-yyyy hh:mm:ss AM or PM, where \w{3} accepts any three word
     * characters for the month.
     */
    static final String DATE = "\\d\\d-\\w{3}-\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs every task already queued on the main looper, including work that the preview
        // callback or a click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void settings(boolean vibrate, boolean beep, boolean copy) {
        // Writes the VIBRATE, BEEP and COPY keys. commit() is synchronous, so a screen built
        // afterwards reads these values.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean("VIBRATE", vibrate).putBoolean("BEEP", beep).putBoolean("COPY", copy).commit();
    }

    static BitMatrix qr(String text) throws Exception {
        // At 400x400 the QR fits wholly inside the 640x480 frame and fills the 400x400 gallery
        // picture exactly.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
    }

    /** A 640x480 NV21 preview frame: white, with the QR of text (if any) in the middle. */
    static byte[] frame(String text) throws Exception {
        return frame(qr(text));
    }

    static byte[] frame(BitMatrix code) {
        // NV21 is a full-size luma plane followed by interleaved chroma at half that size: 640*480
        // = 307200 luma bytes plus 153600 chroma bytes gives 460800.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        // Chroma 128 is neutral, so the frame has no colour and only the luma plane is drawn into.
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        // A null matrix skips the loop and leaves a plain white frame that decodes to nothing.
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules set luma to 0 at an offset that centres the code. For a 400x400
                    // QR, (240 - 200 + y) * 640 + 320 - 200 + x places it at rows 40 to 439 and
                    // columns 120 to 519.
                    nv21[(240 - code.getHeight() / 2 + y) * 640 + 320 - code.getWidth() / 2 + x] = 0;
                }
            }
        }
        return nv21;
    }

    /** A gallery picture behind a content Uri: the QR of text, or a plain white picture. */
    static Uri picture(String text) throws Exception {
        // The picture is 400x400, the size qr() produces, so each matrix cell maps to exactly one
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix m = qr(text);
            for (int y = 0; y < 400; y++) {
                for (int x = 0; x < 400; x++) {
                    if (m.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Blank and coded pictures use different Uris, ids 1 and 2, so each has its own registered
        // stream.
        Uri uri = Uri.parse("content://media/external/images/media/" + (text == null ? 1 : 2));
        // The content resolver will serve these PNG bytes for the Uri, as if the gallery held the
        // picture.
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    static Main2Activity mainScreen() {
        // A fresh screen is built on each call, and its tab's camera opens during setup only if
        // permission was already granted.
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    static ScanFragment scanTab(Main2Activity main) {
        // The Scan tab is found by type among the fragments attached after setup. If it is
        // missing, the test fails rather than getting null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment) {
                return (ScanFragment) f;
            }
        }
        throw new AssertionError("no Scan tab");
    }

    /** Shows the code to the camera that the Scan tab opened; returns the screen it starts. */
    static Intent scanOnScanTab(BitMatrix code) {
        // Granting first makes the tab's camera exist when the callback is invoked. Without
        // permission, getCamera() returns null.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Main2Activity main = mainScreen();
        // The frame goes straight to the preview callback, with no real camera feed involved.
        shadowOf(scanTab(main).cameraPreview.getCamera()).invokePreviewCallback(frame(code));
        idle();
        // Returns null if the frame held no readable code.
        return started(main);
    }

    /** The ScanHistory rows: format, text, field1..3, date, icon. */
    static String[][] historyRows() {
        // try-with-resources closes the cursor and then the database helper, even if reading
        // throws.
        try (HistoryDatabase db = new HistoryDatabase(app());
             Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM ScanHistory", null)) {
            // The array is sized from the row count before iterating, so each moveToNext fills the
            // next slot.
            String[][] rows = new String[c.getCount()][];
            for (int i = 0; c.moveToNext(); i++) {
                // Columns 1 to 5 and 8 are read as text, and column 9 is read as an int and turned
                // into a string so it can be compared with a drawable id. Columns 0, 6 and 7 are
                // not read.
                rows[i] = new String[]{c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                        c.getString(8), String.valueOf(c.getInt(9))};
            }
            return rows;
        }
    }

    /** The next screen started by the activity; permission requests are skipped. */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Permission requests are recorded as started activities with this action. They are
        // drained to reach the real next screen, and the loop stops at the first other intent or
        // at null.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static void assertResultIntent(Intent intent, String format, String text, String f1, String f2, String f3, int icon) {
        // The result screen is matched by class name, and the extras by the keys SCAN_FORMATE,
        // SCAN_RESULT and SCAN_RESULT1 to 3, exactly as spelled.
        assertEquals(ScanResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(format, intent.getStringExtra("SCAN_FORMATE"));
        assertEquals(text, intent.getStringExtra("SCAN_RESULT"));
        assertEquals(f1, intent.getStringExtra("SCAN_RESULT1"));
        assertEquals(f2, intent.getStringExtra("SCAN_RESULT2"));
        assertEquals(f3, intent.getStringExtra("SCAN_RESULT3"));
        // A missing ICON extra reads as 0, which fails against any real drawable id.
        assertEquals(icon, intent.getIntExtra("ICON", 0));
    }

    static Vibrator vibrator() {
        return (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
    }

    static ClipboardManager clipboard() {
        return (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    static int resId(View view) {
        // Reads the resource id that a view's background was created from, used here to tell the
        // flash button's icon.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    // ---- camera scan ----

    @Test
    public void scanTabDecodesAFrameWithDefaultSettingsStoresItAndOpensTheResult() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Main2Activity main = mainScreen();
        ScanFragment scan = scanTab(main);
        Camera camera = scan.cameraPreview.getCamera();
        assertNotNull(camera);

        // A blank frame must leave no trace: no screen started, no history row and no vibration.
        shadowOf(camera).invokePreviewCallback(frame((BitMatrix) null));
        idle();
        assertNull(started(main));
        assertEquals(0, historyRows().length);
        assertFalse(shadowOf(vibrator()).isVibrating());

        shadowOf(camera).invokePreviewCallback(frame("https://example.org/menu"));
        idle();
        // VIBRATE on, BEEP and COPY off by default
        assertTrue(shadowOf(vibrator()).isVibrating());
        // The default vibration lasts 500 ms.
        assertEquals(500, shadowOf(vibrator()).getMilliseconds());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        assertFalse(clipboard().hasPrimaryClip());
        String[] row = historyRows()[0];
        // A URI scan stores no extra fields, so field1 to field3 are null.
        assertEquals(Arrays.asList("URI", "https://example.org/menu", null, null, null),
                Arrays.asList(row).subList(0, 5));
        assertTrue(row[5], row[5].matches(DATE));
        // The stored icon is the same drawable id that the result intent carries.
        assertEquals(String.valueOf(R.drawable.sca_ic_link), row[6]);
        assertResultIntent(started(main), "URI", "https://example.org/menu", null, null, null,
                R.drawable.sca_ic_link);
        // The main screen finishes once it has started the result screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void scannerActivityDecodesAFrameWithSwitchedSettings() throws Exception {
        // Vibrate off, beep on and copy on, the opposite of each default checked in the previous
        // test.
        settings(false, true, true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        String wifi = "WIFI:S:HomeNet;T:WPA;P:secret99;;";

        shadowOf(scanner.cameraPreview.getCamera()).invokePreviewCallback(frame((BitMatrix) null));
        idle();
        assertNull(started(scanner));
        assertEquals(0, historyRows().length);

        shadowOf(scanner.cameraPreview.getCamera()).invokePreviewCallback(frame(wifi));
        idle();
        assertFalse(shadowOf(vibrator()).isVibrating());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        // The WiFi text is the SSID, type, password and a trailing false, one per line. It is both
        // copied and stored as the row's text.
        String shown = "HomeNet\nWPA\nsecret99\nfalse";
        assertEquals(shown, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // field1 to field3 hold the type, SSID and password, in that order, both in the row and in
        // the intent extras.
        assertEquals(Arrays.asList("WIFI", shown, "WPA", "HomeNet", "secret99"),
                Arrays.asList(historyRows()[0]).subList(0, 5));
        // ScannerActivity's WiFi result carries R.drawable.qrwifi as its icon.
        assertResultIntent(started(scanner), "WIFI", shown, "WPA", "HomeNet", "secret99",
                R.drawable.qrwifi);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void withoutCameraPermissionBothScreensToastAndAskOnce() {
        // No permission is granted here, so both screens start without a camera.
        ActivityController<Main2Activity> home = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity main = home.get();
        assertNull(scanTab(main).cameraPreview.getCamera());
        assertEquals("Permission Camera denied", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The screens request CAMERA alone, with request code 201.
        assertEquals(201, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // the user refuses: the dialog closes and the screen resumes without asking again
        home.pause().resume();
        // The same request object shows that no new request was made when the screen resumed after
        // a refusal.
        assertSame(request, shadowOf(main).getLastRequestedPermission());
        // the flash button without a camera only changes its icon
        scanTab(main).flashButton.performClick();
        // Without a camera, a click still sets the icon to ic_flash_on_small_board.
        assertEquals(R.drawable.ic_flash_on_small_board, resId(scanTab(main).flashButton));

        // The reset keeps the next toast check from passing on the toast left by the Scan tab.
        ShadowToast.reset();
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class).setup();
        assertNull(controller.get().cameraPreview.getCamera());
        assertEquals("Permission Camera denied", ShadowToast.getTextOfLatestToast());
        request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(201, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // The same pause and resume without a grant still makes no second request.
        controller.pause().resume();
        assertSame(request, shadowOf(controller.get()).getLastRequestedPermission());

        // the user allows it: the dialog closes and the screen resumes with the camera
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Resuming after the grant opens the camera, so no new screen is needed.
        controller.pause().resume();
        assertNotNull(controller.get().cameraPreview.getCamera());
    }

    // ---- gallery picture ----

    @Test
    public void scanTabGalleryPictureIsDecodedOrToldItHoldsNoCode() throws Exception {
        // Vibrate off, beep and copy on, so the decode's side effects can be told apart from the
        // defaults.
        settings(false, true, true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Main2Activity main = mainScreen();
        ScanFragment scan = scanTab(main);

        scan.galleryButton.performClick();
        Intent pick = started(main);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick targets the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The result is delivered as if the gallery had returned the blank picture's Uri.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(null)));
        // A picture with no readable code gives a toast, starts no screen and adds no history row.
        assertEquals("No QR & Barcode detected", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
        assertEquals(0, historyRows().length);

        scan.galleryButton.performClick();
        pick = started(main);
        String mail = "MATMSG:TO:ana@example.org;SUB:Order 12;BODY:Two boxes please;;";
        // The second pick is answered with the coded picture, which has its own Uri and stream.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(mail)));
        String shown = "ana@example.org\nOrder 12\nTwo boxes please";
        // A gallery decode follows the same settings as a camera decode: no vibration, one tone
        // and a copy.
        assertFalse(shadowOf(vibrator()).isVibrating());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(shown, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Arrays.asList("EMAIL_ADDRESS", shown, "ana@example.org", "Order 12", "Two boxes please"),
                Arrays.asList(historyRows()[0]).subList(0, 5));
        assertResultIntent(started(main), "EMAIL_ADDRESS", shown, "ana@example.org",
                "Order 12", "Two boxes please", R.drawable.sca_ic_email);
    }

    @Test
    public void scannerActivityGalleryPictureIsDecodedOrToldItHoldsNoCode() throws Exception {
        // Camera permission is not granted and settings keep their defaults, so the gallery path
        // must work without a camera, and vibration is on.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        scanner.galleryButton.performClick();
        Intent pick = started(scanner);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(null)));
        assertEquals("No QR & Barcode detected", ShadowToast.getTextOfLatestToast());
        assertNull(started(scanner));

        scanner.galleryButton.performClick();
        pick = started(scanner);
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("Meet at gate 4")));
        assertTrue(shadowOf(vibrator()).isVibrating());
        // Only the format and text of the stored row are checked.
        assertEquals(Arrays.asList("TEXT", "Meet at gate 4"), Arrays.asList(historyRows()[0]).subList(0, 2));
        // ScannerActivity's text result carries R.drawable.qrtext as its icon.
        assertResultIntent(started(scanner), "TEXT", "Meet at gate 4", null, null, null,
                R.drawable.qrtext);
    }

    // ---- camera controls ----

    static void zoomable(Camera camera) {
        Camera.Parameters p = camera.getParameters();
        // These parameters give the shadow camera zoom support up to 30, so the seek bar and the
        // +/- buttons have a range to move in.
        p.set("zoom-supported", "true");
        p.set("max-zoom", "30");
        camera.setParameters(p);
    }

    static int zoom(CameraPreview preview) {
        // Reads the zoom from the camera parameters, so the checks see what was applied to the
        // camera and not only the bar.
        return preview.getCamera().getParameters().getZoom();
    }

    @Test
    public void scanTabControlsDriveTheCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ScanFragment scan = scanTab(mainScreen());
        CameraPreview preview = scan.cameraPreview;
        // Zoom support has to be set before any zoom control is touched.
        zoomable(preview.getCamera());

        // flash: the btn_gallery button
        scan.flashButton.performClick();
        // The first click turns the torch on and sets the icon to ic_flash_on_small_board. The
        // second click reverses both.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, preview.getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_on_small_board, resId(scan.flashButton));
        scan.flashButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, preview.getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_off_small_board, resId(scan.flashButton));

        // autofocus
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, preview.getCamera().getParameters().getFocusMode());
        // Focus starts as AUTO, and each click toggles it between FIXED and AUTO.
        scan.autoFocusButton.performClick();
        assertEquals(Camera.Parameters.FOCUS_MODE_FIXED, preview.getCamera().getParameters().getFocusMode());
        scan.autoFocusButton.performClick();
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, preview.getCamera().getParameters().getFocusMode());

        // zoom bar and +/-
        scan.zoomSeekBar.setProgress(5);
        // Moving the bar applies its progress as the camera zoom.
        assertEquals(5, zoom(preview));
        scan.zoomInButton.performClick();
        // + and - step the bar by one and the zoom follows: 5 goes to 6, then to 4 after two steps
        // down.
        assertEquals(6, scan.zoomSeekBar.getProgress());
        assertEquals(6, zoom(preview));
        scan.zoomOutButton.performClick();
        scan.zoomOutButton.performClick();
        assertEquals(4, scan.zoomSeekBar.getProgress());
        assertEquals(4, zoom(preview));
        scan.zoomSeekBar.setProgress(30);
        // 30 is the top of the range that zoomable sets.
        assertEquals(30, zoom(preview));

        // switch: the countdown opens the other camera at zoom 0, once per countdown
        Camera back = preview.getCamera();
        // A switch click, once idle, releases the current camera and opens camera id 1.
        scan.cameraSwitchButton.performClick();
        idle();
        assertTrue(shadowOf(back).isReleased());
        assertNotSame(back, preview.getCamera());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The new camera starts at zoom 0, and the bar is reset to match.
        assertEquals(0, scan.zoomSeekBar.getProgress());
        assertEquals(0, zoom(preview));
        // Once the 3 seconds elapse no further switch happens, so the camera stays id 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // A new click after the countdown switches back to camera id 0.
        scan.cameraSwitchButton.performClick();
        idle();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void scannerActivityControlsDriveTheCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        CameraPreview preview = scanner.cameraPreview;
        zoomable(preview.getCamera());

        scanner.flashButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, preview.getCamera().getParameters().getFlashMode());
        // ScannerActivity shows the reverse icons: flash_off while the torch is on and flash_on
        // while it is off.
        assertEquals(R.drawable.flash_off, resId(scanner.flashButton));
        scanner.flashButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, preview.getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.flash_on, resId(scanner.flashButton));

        scanner.autoFocusButton.performClick();
        assertEquals(Camera.Parameters.FOCUS_MODE_FIXED, preview.getCamera().getParameters().getFocusMode());
        scanner.autoFocusButton.performClick();
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, preview.getCamera().getParameters().getFocusMode());

        scanner.zoomSeekBar.setProgress(5);
        assertEquals(5, zoom(preview));
        scanner.zoomInButton.performClick();
        // After a + click, only the camera zoom is checked here.
        assertEquals(6, zoom(preview));
        scanner.zoomOutButton.performClick();
        scanner.zoomOutButton.performClick();
        assertEquals(4, scanner.zoomSeekBar.getProgress());
        assertEquals(4, zoom(preview));
        scanner.zoomSeekBar.setProgress(30);
        assertEquals(30, zoom(preview));

        Camera back = preview.getCamera();
        scanner.cameraSwitchButton.performClick();
        idle();
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The camera opened by the switch starts at zoom 0.
        assertEquals(0, zoom(preview));
        // Waiting out the countdown lets the next click switch back to camera 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        scanner.cameraSwitchButton.performClick();
        idle();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }
}
