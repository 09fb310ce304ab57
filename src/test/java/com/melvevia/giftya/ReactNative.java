/*
 * Builds what React Native would give the tests: a context bound to a mocked bridge, the
 * GiftYaPackage listed by MainApplication's host, and modules looked up by name. Nothing is
 * cached, so each call builds new objects.
 */
package com.melvevia.giftya;

import static org.mockito.Answers.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** React Native's part for the tests and the example: the host's packages, the context, the modules. */
final class ReactNative {
    static ReactApplicationContext context() {
        // The deep-stub mock set below answers chained calls with further mocks instead of null.
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The bridge belongs to the host, whose JS runtime is native code that can't run here.
        context.initializeWithInstance(mock(CatalystInstance.class, RETURNS_DEEP_STUBS));
        return context;
    }

    static GiftYaPackage giftYaPackage() throws Exception {
        // Fails with ClassCastException unless the test application is a ReactApplication.
        ReactNativeHost host = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        // getPackages is protected, so it is found on ReactNativeHost and opened; the invoke still
        // runs MainApplication's override.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        for (Object reactPackage : (Iterable<?>) getPackages.invoke(host)) {
            if (reactPackage instanceof GiftYaPackage) {
                return (GiftYaPackage) reactPackage;
            }
        }
        throw new AssertionError("MainApplication's host lists no GiftYaPackage");
    }

    static NativeModule module(ReactApplicationContext context, String name) throws Exception {
        // Each call asks a newly built package for its modules.
        for (NativeModule module : giftYaPackage().createNativeModules(context)) {
            if (module.getName().equals(name)) {
                return module;
            }
        }
        throw new AssertionError("GiftYaPackage creates no module " + name);
    }
}
