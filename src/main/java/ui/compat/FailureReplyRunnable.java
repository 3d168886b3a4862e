/*
 * Runnable that keeps a font callback and an error code, and when run reports that code through
 * the callback's onFailed.
 */
package ui.compat;

public class FailureReplyRunnable implements Runnable {
    public final FontCallback callback;
    public final int errorCode;
    public FailureReplyRunnable(FontCallback callback,int errorCode){
        this.callback = callback;
        this.errorCode = errorCode;
    }
    @Override
    public void run() {
        callback.onFailed(errorCode);
    }
}
