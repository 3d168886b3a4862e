/*
 * Task run after the splash screen. While the splash activity's isVisible flag is set, it opens
 * the main activity and finishes the splash; otherwise it only calls the splash's onBackPressed.
 */
package app.scanner.listeners;

import android.content.Intent;

import com.talbebex.qrbarcodescanner.activity.Main2Activity;
import com.talbebex.qrbarcodescanner.activity.SplashActivity;

public class SplashContinueRunnable implements Runnable {
    public final SplashActivity splashActivity;
    public SplashContinueRunnable(SplashActivity splashActivity){
     this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        if(splashActivity.isVisible) {
            Intent mainIntent = new Intent(splashActivity, Main2Activity.class);
            splashActivity.startActivity(mainIntent);
            splashActivity.finish();
        }else
            splashActivity.onBackPressed();

    }
}
