/*
 * Runnable that keeps a font callback and a loaded typeface, and when run delivers it through
 * onTypefaceLoaded on the running thread.
 */
package ui.compat;

import android.graphics.Typeface;

public class TypefaceReplyRunnable implements Runnable {
    public final FontCallback callback;
    public final Typeface typeface;

    public TypefaceReplyRunnable(FontCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }


    @Override
    public void run() {
        callback.onTypefaceLoaded(typeface);
    }
}
