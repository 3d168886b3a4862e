package util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Small static helpers shared by the screens.
 */
public class AppUtils {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String getText(EditText field) {
        return field.getText().toString();
    }

    /** Puts key=value into the bundle and returns an intent for the given screen. */
    public static Intent createIntent(Activity activity, Class<?> screen, Bundle bundle, String key, String value) {
        bundle.putString(key, value);
        return new Intent(activity, screen);
    }

    /** Adds the bundle to the intent and starts it from the activity. */
    public static void startActivityWith(Intent intent, Bundle bundle, Activity activity, Intent started) {
        intent.putExtras(bundle);
        activity.startActivity(started);
    }

    public static void log(String tag, int code, String message) {
        Log.d(tag, message + " " + code);
    }

    /** True when the label is the text of the given string resource. */
    public static boolean labelMatches(Fragment fragment, int stringRes, String label) {
        return fragment.getResources().getString(stringRes).equals(label);
    }

    public static void setLabel(Activity activity, int stringRes, TextView label) {
        label.setText(activity.getString(stringRes));
    }

    public static void setIcon(Activity activity, int drawableRes, ImageView icon) {
        icon.setImageDrawable(activity.getResources().getDrawable(drawableRes));
    }

    /** Escapes \ ; , " and : with a backslash for a field of a WIFI: code, so "a;b" becomes "a\;b". */
    public static String wifiEscape(String value) {
        return value.replaceAll("([\\\\;,\":])", "\\\\$1");
    }
}
