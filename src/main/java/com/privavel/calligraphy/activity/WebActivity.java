/*
 * Shows a full-screen page with a toolbar whose up arrow closes the activity, and loads the
 * privacy policy address held in AppLinks into a WebView. onCreate sets up the window, the toolbar
 * and the WebView settings before the load. The inner PolicyWebClient then sees every navigation
 * and load error from that WebView.
 */
package com.privavel.calligraphy.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.privavel.calligraphy.R;
import com.privavel.calligraphy.util.AppLinks;

public class WebActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because the framework throws
        // once content has been added; the fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_web);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // getSupportActionBar can return null, so the title and up arrow are set only when the
        // toolbar was installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Privacy Policy");
        }
        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Scale 1, together with overview mode and a wide viewport, starts the page zoomed out so
        // its full width fits the screen.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new PolicyWebClient(this));

        // With no address set, nothing is loaded and the WebView stays blank.
        if (AppLinks.privacyPolicyUrl != null) {
            webView.loadUrl(AppLinks.privacyPolicyUrl);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow arrives as android.R.id.home, and finishing returns to
                // the previous screen; the item still goes on to the superclass.
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


	/* shows load errors as a toast and hands links that are not http(s) to other apps */

    class PolicyWebClient extends WebViewClient {

        /**
         * The activity used as the context for toasts and for starting outside apps.
         */
        final WebActivity activity;

        PolicyWebClient(WebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Each load error pops a short toast with the WebView's error text.
            Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean consumed = false;
            // Returning false lets the WebView load http and https pages itself; any other scheme,
            // such as mailto:, goes out as an ACTION_VIEW intent, and true stops the WebView from
            // loading it. A scheme that no installed app handles is dropped.
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                consumed = true;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
            }
            return consumed;

        }
    }
}
