/*
 * Base for font-load listeners. Subclasses implement the success and failure hooks, and each post
 * method wraps its outcome in a runnable queued on a handler, so the hook runs on that handler's
 * thread.
 */
package ui.compat;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class FontCallback {
    public abstract void onTypefaceLoaded(Typeface typeface);

    public abstract void onFailed(int reason);

    public final void postTypeface(final Typeface typeface, Handler handler) {
        // A null handler falls back to one on the main looper.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new TypefaceReplyRunnable(FontCallback.this, typeface));

    }

    public final void postFailure(final int reason, Handler handler) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.post(new FailureReplyRunnable(FontCallback.this,reason));
    }
}
