package helpers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Vibrator;

/**
 * What a scan result sets off: opening its link, a product search, a beep, a vibration and a copy.
 */
public class ScanActions {

    /** Opens the scanned link in a browser when opening links is switched on. */
    public static void openLink(Activity activity, String url, boolean enabled) {
        if (enabled) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** Searches the store on the chosen domain (".com", ".co.uk", ...) for the scanned product code. */
    public static void searchProduct(Activity activity, String domain, String query) {
        Uri uri = Uri.parse("https://www.amazon" + domain + "/s?k=" + Uri.encode(query));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void beep(Boolean enabled) {
        if (enabled) {
            new ToneGenerator(AudioManager.STREAM_MUSIC, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }

    public static void copyToClipboard(Context context, String text, Boolean enabled) {
        if (enabled) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("scan result", text));
        }
    }

    public static void vibrate(Context context, Boolean enabled) {
        if (enabled) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        }
    }
}
