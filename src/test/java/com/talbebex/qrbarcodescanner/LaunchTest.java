/*
 * Checks the splash screen's one-time registration and its hand-off to the main screen, against a
 * local RegistrationServer started before and stopped after each test. launch points the splash at
 * that server before setup. The test then waits for the POST, steps the main looper to bracket the
 * splash delay, and launches again to show that no second request is sent.
 */
package com.talbebex.qrbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talbebex.qrbarcodescanner.activity.Main2Activity;
import com.talbebex.qrbarcodescanner.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final RegistrationServer server = new RegistrationServer();

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SplashActivity launch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Set on the activity before setup so onCreate already uses the local server's URL.
        controller.get().webServiceUrl = server.url();
        return controller.setup().get();
    }

    @Test
    public void firstLaunchRegistersOnceThenOpensMainScreen() throws Exception {
        SplashActivity splash = launch();
        assertTrue(server.awaitRequests(1, 10000));
        assertEquals("/storeGCM/sample_app", server.requests.get(0).path);
        assertEquals("POST", server.requests.get(0).method);

        // After 4.9 s nothing has started and after 5.1 s the main screen has, so the hand-off
        // falls between those times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Gives any request from the second launch's background work time to reach the server
        // before the count is read.
        Thread.sleep(500);
        assertEquals(1, server.requests.size());
    }
}
