/*
 * Registers a React Native WebView view manager named RCTCustomWebView that builds CustomWebView
 * instances in place of the stock view. Each instance has zoom support off, refuses zoomIn and
 * zoomOut, and snaps its scroll position back to the origin after every scroll, so the page cannot
 * be zoomed or scrolled. Event emitter setup is replaced by installing a CustomWebViewClient,
 * which adds nothing to RNCWebViewClient, through InstrumentInjector.
 */
package com.melvevia.giftya;

import android.webkit.WebView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.fullstory.instrumentation.InstrumentInjector;
import com.reactnativecommunity.webview.RNCWebViewManager;

@SuppressWarnings("ALL")
@ReactModule(name = "RCTCustomWebView")
public class CustomWebViewManager extends RNCWebViewManager {

    public CustomWebViewManager(ReactApplicationContext context) {
        mCallerContext = context;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected CustomWebView createRNCWebViewInstance(ThemedReactContext reactContext) {
        final CustomWebView webView = new CustomWebView(reactContext);
        webView.getSettings().setSupportZoom(false);
        return webView;
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, WebView view) {
        InstrumentInjector.setWebViewClient(view, new CustomWebViewClient());
    }

    protected static class CustomWebViewClient extends RNCWebViewClient {
    }

    protected static class CustomWebView extends RNCWebViewManager.RNCWebView {
        public CustomWebView(ThemedReactContext reactContext) {
            super(reactContext);
        }

        @Override
        public boolean zoomIn() {
            return false;
        }

        @Override
        public boolean zoomOut() {
            return false;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Resetting after super undoes every scroll at once, e.g. a move to (0, 240) goes
            // straight back to (0, 0).
            setScrollX(0);
            setScrollY(0);
        }
    }

    ReactApplicationContext mCallerContext;
    protected static final String REACT_CLASS = "RCTCustomWebView";
}
