/*
 * Supplies React Native with this app's native code: four native modules and one view manager,
 * each created anew and bound to the context passed in on every call.
 */
package com.melvevia.giftya;

import android.app.Application;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GiftYaPackage implements ReactPackage {

    GiftYaPackage(Application application) {
        this.application = application;
    }

    Application application;

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext context) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new CustomWebViewModule(context));
        modules.add(new JalvafenAPIModule(context));
        modules.add(new CustomAndroidVideoPlayerModule(context));
        modules.add(new NativeAndroidCropperModule(context));
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext context) {
        // Arrays.asList gives a fixed-size list holding the single CustomWebViewManager.
        return Arrays.asList(new CustomWebViewManager(context));
    }
}
