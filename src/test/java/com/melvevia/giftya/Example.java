/*
 * Drives one module method from the command line: -Dcall gives Module.method, -Dargs a
 * comma-separated list in which {cache} becomes the cache directory's path. Each parameter is
 * filled by type: a Callback prints what it receives, a boolean is parsed, anything else takes the
 * next string. After the main looper is drained, an activity the call started is either printed or
 * run, and its result goes back through the context.
 */
package com.melvevia.giftya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;

/** Calls the module method that -Dcall names with -Dargs as React Native's JS bridge would (README). */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        ReactApplicationContext context = ReactNative.context();
        // Stands in for Android's launch of MainActivity, which can't be created here.
        MainActivity.activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.stream = System.out;
        // Without -Dcall the split throws; a name with no dot has no call[1] and fails below.
        String[] call = System.getProperty("call").split("\\.");
        // Commas always split, so no argument can hold one; with no -Dargs the list is one empty
        // string, and too few values make next() throw.
        Iterator<String> args = Arrays.asList(System.getProperty("args", "").replace("{cache}", context.getCacheDir().getPath()).split(",")).iterator();
        NativeModule module = ReactNative.module(context, call[0]);
        for (Method method : module.getClass().getDeclaredMethods()) {
            // Every declared method of that name carrying @ReactMethod is invoked, each drawing
            // from the same iterator.
            if (method.getName().equals(call[1]) && method.isAnnotationPresent(ReactMethod.class)) {
                Object[] values = new Object[method.getParameterCount()];
                for (int i = 0; i < values.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    values[i] = type == Callback.class ? (Callback) result -> System.out.println("callback: " + Arrays.toString(result))
                            : type == boolean.class ? Boolean.parseBoolean(args.next()) : args.next();
                }
                method.setAccessible(true);
                method.invoke(module, values);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(MainActivity.activity).getNextStartedActivityForResult();
        // A negative request code marks a plain start (Activity.startActivity uses -1), so that
        // activity is only printed, not run.
        if (started != null && started.requestCode < 0) {
            System.out.println("started: " + started.intent.getAction() + " " + started.intent.toUri(0));
        } else if (started != null) {
            Class<?> target = Class.forName(started.intent.getComponent().getClassName());
            ShadowActivity done = shadowOf(Robolectric.buildActivity(target.asSubclass(Activity.class), started.intent).setup().get());
            System.out.println("result code: " + done.getResultCode());
            // Hands the result on to the modules as ReactActivity does.
            context.onActivityResult(MainActivity.activity, started.requestCode, done.getResultCode(), done.getResultIntent());
        }
    }
}
