/*
 * Plain holder for notification fields, with an icon built lazily from a resource id.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

public class NotificationCompatData {

    public Bundle extras;
    public NotificationCompat.Action[] actions;
    public CharSequence contentTitle;
    public PendingIntent contentIntent;
    public boolean ongoing;
    public boolean localOnly;
    public boolean autoCancel;
    public int priority;
    @Deprecated
    public int iconResId;
    public IconCompat icon;

    /**
     * Builds the icon only on the first call where icon is null and iconResId is nonzero. The
     * result is stored in icon, so later calls return it. With both unset, it returns null.
     */
    public IconCompat getIcon() {
        if (icon == null && iconResId != 0) {
            icon = IconCompat.createWithResource(null, "", iconResId);
        }
        return icon;
    }

}
