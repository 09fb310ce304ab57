/*
 * Shows a full-screen WebView that loads the intent's url extra only when it passes a prefix test,
 * a javascript: test and the host allow list in isAllowedHost; otherwise it logs an error and
 * loads about:blank. JavaScript is on, file, content and app-cache access are off, and a
 * JsInterface is exposed to page scripts under the name Android before any page loads.
 */
package com.fenbenor.android_sdk.otp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fullstory.instrumentation.InstrumentInjector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public class WebViewActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getApplicationContext());
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        // With no extras the activity keeps an empty WebView and loads nothing.
        if (extras != null) {
            String url = extras.getString("url");
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setAppCacheEnabled(false);
            JsInterface jsInterface = new JsInterface(new Listener() {
            });
            webView.addJavascriptInterface(jsInterface, "Android");
            try {
                // A missing url extra makes startsWith throw, which the catch below swallows, so
                // nothing loads. The prefix test alone would pass any host that merely begins with
                // that text, so the exact host match is also required.
                if (url.startsWith("https://otp-widget-app") && url.indexOf("javascript:") == -1 && isAllowedHost(url)) {
                    InstrumentInjector.trackWebView(webView);
                    webView.loadUrl(url);
                    return;
                }
                InstrumentInjector.log_e("WebViewError", "Attempted to load unauthorized URL.");
                InstrumentInjector.trackWebView(webView);
                webView.loadUrl("about:blank");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface Listener {
    }

    /**
     * Only hosts are compared, so the scheme, port and path of the allowed origins play no part
     * here; a malformed URL falls to the catch and yields false.
     */
    public final boolean isAllowedHost(String url) {
        HashSet<String> hashSet = new HashSet<>(Arrays.asList("https://otp-widget-app.fenbenor.com", "https://otp-widget-app-sandbox.fenbenor.com", "https://otp-widget-app.staging.riskxint.com"));
        try {
            String host = new URL(url).getHost();
            Iterator<String> it = hashSet.iterator();
            while (it.hasNext()) {
                if (host.equals(new URL(it.next()).getHost())) {
                    return true;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
