/*
 * Extends the community WebView native module and adds only createCustomWebViewEvent, which writes
 * one debug log line. The bridge registers the module under the string getName returns.
 */
package com.melvevia.giftya;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.fullstory.instrumentation.InstrumentInjector;
import com.reactnativecommunity.webview.RNCWebViewModule;

@ReactModule(name = "CustomWebView")
public class CustomWebViewModule extends RNCWebViewModule {
    CustomWebViewModule(ReactApplicationContext context) {
        super(context);
    }

    public static final String MODULE_NAME = "CustomWebView";

    @Override
    public String getName() {
        return "CustomWebViewModule";
    }

    @ReactMethod
    public void createCustomWebViewEvent() {
        InstrumentInjector.log_d("CustomWebViewModule", "createCustomWebView event has been called");
    }
}
