/*
 * Holds a minimum SDK constant fixed once in a static initializer.
 */
package app.build;

import android.os.Build;

public class SdkLevel {

    interface SdkMarker {}

    public static final int MIN_SDK;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        MIN_SDK = 2;
    }
}
