/*
 * Static helper whose three fields form a process-wide cache for the rebase method. Each call
 * holds the shared lock, so lookup and invocation never overlap with another call.
 */
package ui.compat;

import android.content.res.Resources;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ResourcesCompatHelper {
    public static final Object lock = new Object();
    public static boolean rebaseFetched = false;
    public static Method rebaseMethod = null;
    // Calls the hidden Theme.rebase() through reflection; the method is looked up only once.
    public static void rebaseTheme(Resources.Theme t){
        synchronized (lock){
            if(!rebaseFetched){
                try {
                    rebaseMethod = Resources.Theme.class.getDeclaredMethod("rebase");
                    rebaseMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    Log.i("ResourcesCompat","Failed to retrieve rebase() method",e);
                }
                // Set even when the lookup failed, so a missing method is never searched for again
                // and rebaseMethod stays null.
                rebaseFetched = true;
            }
            if(rebaseMethod!=null){
                try {
                    rebaseMethod.invoke(t);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Log.i("ResourcesCompat","Failed to invoke rebase() method via reflection",e);
                    // Dropping the method while rebaseFetched stays true makes every later call a
                    // no-op.
                    rebaseMethod = null;
                }
            }
        }
    }
}
