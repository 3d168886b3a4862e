/*
 * Builds WebActivity and checks that it loads AppInfo.POLICY_URL. It then calls the WebViewClient
 * directly with three links: an https page stays in the WebView (false, and nothing is started),
 * and a mailto link is handed out as an ACTION_VIEW intent carrying that URI (true).
 */
package com.talbebex.qrbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.talbebex.qrbarcodescanner.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.info.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void privacyPolicyLoadsInsideAndHandsOtherSchemesOut() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(AppInfo.POLICY_URL, shadowOf(webView).getLastLoadedUrl());

        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/terms"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:someone@example.org"));
        Intent handedOut = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handedOut.getAction());
        assertEquals(Uri.parse("mailto:someone@example.org"), handedOut.getData());

        // a scheme that no app handles leaves the page open
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=org.example"));
    }
}
