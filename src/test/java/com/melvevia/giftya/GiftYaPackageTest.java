/*
 * Checks GiftYaPackage as MainApplication's host supplies it: the module names in order, the web
 * view manager and the views it creates, a debug log line, and the intents the video player module
 * starts. Each module comes from a freshly built package through the ReactNative helper.
 */
package com.melvevia.giftya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftYaPackageTest {
    /**
     * JUnit builds a new test object per test, so each test gets its own context.
     */
    private final ReactApplicationContext context = ReactNative.context();
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void startGivesReactNativeTheModulesAndTheViewManager() throws Exception {
        List<String> names = new ArrayList<>();
        for (NativeModule module : ReactNative.giftYaPackage().createNativeModules(context)) {
            names.add(module.getName());
        }
        // List equality, so both the order and the count of modules are checked.
        assertEquals(List.of("CustomWebViewModule", "JalvafenAPI", "CustomAndroidVideoPlayer", "NativeAndroidCropperModule"), names);
        assertEquals("RCTCustomWebView", ReactNative.giftYaPackage().createViewManagers(context).get(0).getName());
    }

    @Test
    public void createCustomWebViewEventWritesItsDebugLine() throws Exception {
        ((CustomWebViewModule) ReactNative.module(context, "CustomWebViewModule")).createCustomWebViewEvent();
        // get(0) takes the first line under the module's tag; the type is the priority, 3 for
        // Log.DEBUG.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("CustomWebViewModule").get(0);
        assertEquals(Log.DEBUG + " createCustomWebView event has been called", item.type + " " + item.msg);
    }

    @Test
    public void viewManagerCreatesAWebViewThatNeitherZoomsNorScrolls() throws Exception {
        ViewManager manager = ReactNative.giftYaPackage().createViewManagers(context).get(0);
        WebView view = (WebView) manager.createView(1, new ThemedReactContext(context, context), null, null, null);
        assertFalse(view.getSettings().supportZoom());
        // zoomIn and zoomOut return false when no zoom step was taken.
        assertFalse(view.zoomIn());
        assertFalse(view.zoomOut());
        // Scrolling to (30, 40) must leave both offsets at 0, showing that scrolling is
        // suppressed.
        view.scrollTo(30, 40);
        assertEquals(0, view.getScrollX());
        assertEquals(0, view.getScrollY());
        assertTrue(shadowOf(view).getWebViewClient() instanceof CustomWebViewManager.CustomWebViewClient);
    }

    @Test
    public void playVideoViewsTheUriAsVideoInANewTask() throws Exception {
        ((CustomAndroidVideoPlayerModule) ReactNative.module(context, "CustomAndroidVideoPlayer")).playVideo("https://example.org/clip.mp4");
        // toUri leaves out only ACTION_VIEW, the default action of a uri.
        assertEquals("https://example.org/clip.mp4#Intent;type=video/*;launchFlags=0x10000000;end",
                shadowOf(application).getNextStartedActivity().toUri(0));
    }

    @Test
    public void playEditedVideoViewsTheFileThroughTheFileProviderWithReadPermission() throws Exception {
        String video = Uri.fromFile(new File(application.getCacheDir(), "edited.mp4")).toString();
        ((CustomAndroidVideoPlayerModule) ReactNative.module(context, "CustomAndroidVideoPlayer")).playEditedVideo(video);
        // The cache file becomes a content uri of the app's provider, and 0x10000001 is
        // FLAG_ACTIVITY_NEW_TASK (0x10000000) plus FLAG_GRANT_READ_URI_PERMISSION (0x1), so the
        // player may read it.
        assertEquals("content://com.melvevia.giftya.provider/cache/edited.mp4#Intent;type=video/*;launchFlags=0x10000001;end",
                shadowOf(application).getNextStartedActivity().toUri(0));
    }
}
