/*
 * Builds a WebView in code and makes it the whole content view. It then loads the address
 * Common.privacyPolicy holds at that moment, which the splash or exit screens fill from the
 * app-list data.
 */
package mobile.tools.videoplayer.maxvideoplayer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

/**
 * Shows the privacy policy page whose address came with the app list.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The static field is read once, here, so a later change to Common.privacyPolicy does not
        // reload a page already open.
        webView.loadUrl(Common.privacyPolicy);
    }
}
