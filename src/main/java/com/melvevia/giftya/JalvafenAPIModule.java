/*
 * Exposes one React Native method that configures the shared DataCollector singleton and then, on
 * the main thread, runs a data collection for a freshly generated session ID. The JavaScript
 * callback gets that session ID when collection completes or the string -1 when it fails. Each
 * call overwrites the singleton's context, merchant ID, environment and debug settings before
 * posting the collection.
 */
package com.melvevia.giftya;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.fullstory.instrumentation.InstrumentInjector;
import com.jalvafen.api.DataCollector;

import java.util.UUID;

@ReactModule(name = "JalvafenAPI")
public class JalvafenAPIModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "JalvafenAPI";
    public static final int JALVAFEN_MERCHANT_ID = 101201;

    ReactApplicationContext context;

    JalvafenAPIModule(ReactApplicationContext context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void initializeAndroidJalvafenCollector(
        boolean isProduction, final Callback callback
    ) {
        // A random UUID with its hyphens removed leaves 32 hex characters, e.g.
        // 1b4e28ba-2fa1-11d2-883f-0016d3cca427 becomes 1b4e28ba2fa111d2883f0016d3cca427.
        final String sessionID = UUID.randomUUID().toString().replace("-", "");
        int environment = isProduction ? 2 : 1;

        final DataCollector dataCollector = DataCollector.getInstance();
        dataCollector.setContext(context);
        dataCollector.setMerchantID(JalvafenAPIModule.JALVAFEN_MERCHANT_ID);
        dataCollector.setEnvironment(environment);
        dataCollector.setDebug(true);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                dataCollector.collectForSession(sessionID, new DataCollector.CompletionHandler() {

                    @Override
                    public void completed(String session) {
                        InstrumentInjector.log_d("the jalvafen api", "the jalvafen api has succeeded " + session);
                        // The locally generated sessionID is returned rather than the session
                        // argument, and each branch invokes the callback once.
                        callback.invoke(sessionID);
                    }

                    @Override
                    public void failed(String session, DataCollector.Error error) {
                        InstrumentInjector.log_d("the jalvafen api", "the jalvafen api has failed " + session);
                        callback.invoke("-1");
                    }
                });
            }
        });
    }
}
