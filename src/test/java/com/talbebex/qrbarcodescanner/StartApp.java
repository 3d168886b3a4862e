/*
 * Before the launcher activity is built, a local RegistrationServer is started. When that activity
 * is a SplashActivity, its webServiceUrl is set to the server's url(), so the registration request
 * lands on the local server. The main looper is then advanced five seconds, and the activity
 * started in that time is built and shown. The request count, the screen class and the screen's
 * texts are printed. The server is stopped in finally on every path.
 */
package com.talbebex.qrbarcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.talbebex.qrbarcodescanner.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.RegistrationServer;

/**
 * The app's start (README): launches the manifest's launcher activity in Robolectric, lets the
 * splash run out, shows the screen it opens, prints its visible texts and writes a PNG of it.
 * Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        RegistrationServer server = new RegistrationServer();
        server.start();
        try {
            // Gives null when the package has no launcher activity, which then fails on
            // getComponent below.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.talbebex.qrbarcodescanner");
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch);
            // buildActivity has only created the instance so far, so a field set here is in place
            // when onCreate runs in setup().
            if (controller.get() instanceof SplashActivity) {
                ((SplashActivity) controller.get()).webServiceUrl = server.url();
            }
            Activity first = controller.setup().visible().get();
            // Runs every main-looper task due within five seconds; a screen started later than
            // that is not seen, and the first activity is reported instead.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Null when nothing was started, in which case the first activity is the one described
            // and drawn.
            Intent next = shadowOf(first).getNextStartedActivity();
            Activity shown = first;
            if (next != null) {
                Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                shown = Robolectric.buildActivity(nextClass, next).setup().visible().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Launcher: " + launcher.getName());
            // Read once, without awaitRequests, so a request still in flight is not counted.
            System.out.println("Registrations received: " + server.requests.size());
            System.out.println("Screen shown: " + shown.getClass().getName());
            View root = shown.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Visible texts:" + texts);
            // The buildDirectory system property picks the folder; without it the file goes to
            // target under the working directory.
            File png = new File(System.getProperty("buildDirectory", "target"), "start-screen.png");
            png.getParentFile().mkdirs();
            // createBitmap throws for a zero width or height, so the decor view must have been
            // laid out by setup() and visible().
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    static void collectTexts(View view, StringBuilder texts) {
        // A view with no visible area is skipped together with all its children.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons and other TextView subclasses count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, depth first, so the texts print in layout
            // order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
