// Stand-in for FullStory's instrumentation, a session-recording service that no registry here
// serves: the logs go to android.util.Log, the client is set on the view as it is, and nothing is
// recorded.
package com.fullstory.instrumentation;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InstrumentInjector {
    public static int log_d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int log_e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static void setWebViewClient(WebView view, WebViewClient client) {
        view.setWebViewClient(client);
    }

    public static void trackWebView(WebView view) {
    }
}
