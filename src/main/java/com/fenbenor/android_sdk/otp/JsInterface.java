package com.fenbenor.android_sdk.otp;

/**
 * The JavaScript interface that WebViewActivity adds to its WebView as "Android".
 */
public final class JsInterface {
    public final WebViewActivity.Listener listener;

    public JsInterface(WebViewActivity.Listener listener) {
        this.listener = listener;
    }
}
