/*
 * Hosts the app's page in a WebView that fills the screen, with scripts enabled, and lets those
 * scripts call AppUpdater under the name "Android".
 */
package cz.zalrenex.iptveasyplayertv;

import android.os.Bundle;
import android.webkit.WebView;

import unnamed.AppUpdater;
import unnamed.BaseActivity;

/**
 * The launcher: a full-screen WebView with JavaScript on. Its page reaches the update installer through the
 * "Android" JavaScript interface.
 */
public final class MainActivity extends BaseActivity {
    private WebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts call it as window.Android.updateApp(url); WebView exposes an added interface
        // only to pages loaded after this call.
        webView.addJavascriptInterface(new AppUpdater(this), "Android");
        setContentView(webView);
    }

    public final WebView webView() {
        return webView;
    }
}
