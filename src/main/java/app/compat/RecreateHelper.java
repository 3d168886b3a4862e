/*
 * Static helper that hands activity recreation to ActivityCompat and reports it done. A caller
 * that gets true need not recreate the activity again.
 */
package app.compat;

import android.app.Activity;

/**
 * Recreation below API 28, where the platform's recreate() can lose the activity's state.
 */
final class RecreateHelper {

    /**
     * The private constructor blocks instances; only the static method is meant to be used.
     */
    private RecreateHelper() {
    }

    /**
     * Recreates the activity through the core library's compat path (its own workaround where one
     * exists, else the platform recreate) and returns true: the recreation has been handled.
     */
    static boolean canRecreate(Activity activity) {
        androidx.core.app.ActivityCompat.recreate(activity);
        return true;
    }
}
