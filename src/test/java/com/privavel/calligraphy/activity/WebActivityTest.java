/*
 * Robolectric tests for the policy screen, run through its WebView and the client that screen
 * installs. They check that the page loaded is AppLinks.privacyPolicyUrl, the toolbar title, and
 * that the up arrow finishes the activity. They also check how the client handles links and load
 * errors.
 */
package com.privavel.calligraphy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privavel.calligraphy.R;
import com.privavel.calligraphy.util.AppLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
    private final WebView webView = activity.findViewById(R.id.wvPrivacyPolicy);

    @Test
    public void showsPolicyAndClosesFromUpArrow() {
        assertEquals(AppLinks.privacyPolicyUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Privacy Policy", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendsOtherSchemesOutAndToastsErrors() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A mailto link is sent out as ACTION_VIEW with the same data, and returning true stops
        // the WebView from loading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:someone@example.com"));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("mailto:someone@example.com", sent.getDataString());
        // An https link returns false, so the WebView loads it itself and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // From here startActivity fails when no app handles the intent; a market link must still
        // return true without throwing.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=none"));

        // The error description is shown as a toast.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no network", "https://example.com/");
        assertEquals("no network", ShadowToast.getTextOfLatestToast());
    }
}
