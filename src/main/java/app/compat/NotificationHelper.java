/*
 * Wraps a Context together with the NotificationManager system service taken from it.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {


    public final Context mContext;
    public final NotificationManager mNotificationManager;

    static {
        new Object();
        new HashSet<>();
        new Object();
    }

    /**
     * The manager is looked up once here and stored for the helper's lifetime.
     */
    public NotificationHelper(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(
                Context.NOTIFICATION_SERVICE);
    }
}
