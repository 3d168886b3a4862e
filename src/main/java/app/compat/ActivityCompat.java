/*
 * Static helpers that forward activity operations (finishing the task affinity, starting for a
 * result, requesting permissions, recreating) straight to the platform Activity methods. The
 * permission helper lets an activity check the request code before the request is sent.
 */
package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    public static void noop() {
    }

    public static void finishAffinityCompat(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        activity.finishAffinity();
    }

    public static void startActivityCompat(Activity activity,Intent intent, int requestCode, Bundle options) {
        int sdkInt = Build.VERSION.SDK_INT;
        activity.startActivityForResult(intent,requestCode,options);
    }

    public static void requestPermissionsCompat(Activity activity, String[] permissions,
                                                int requestCode) {
        int sdkInt = Build.VERSION.SDK_INT;
        // An activity implementing RequestCodeValidator sees the code first, so it can reject it
        // before the system is asked.
        if (activity instanceof ActivityCompat.RequestCodeValidator) {
            ((ActivityCompat.RequestCodeValidator) activity).validateRequestPermissionsRequestCode(requestCode);
        }
        activity.requestPermissions(permissions, requestCode);
    }

    public static void recreateCompat(Activity activity) {
        // On API 28 and above this always recreates; below that, it recreates only when
        // RecreateHelper.canRecreate returns false.
        if (Build.VERSION.SDK_INT >= 28 || !RecreateHelper.canRecreate(activity)) {
            activity.recreate();
        }
    }

    /**
     * Implemented by activities that need to check permission request codes.
     */
    public interface RequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }

    public interface ActivityMarker {
    }
}
