/*
 * Starts WebViewActivity under Robolectric with or without a url extra and checks what its WebView
 * loads and how it is set up; a separate test checks that OtpLogger writes debug lines under its
 * tag only while enabled.
 */
package com.fenbenor.android_sdk.otp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenbenor.android.b.OtpLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsAnAllowedOtpWidgetUrl() {
        WebView view = start("https://otp-widget-app-sandbox.fenbenor.com/widget?id=7");
        assertEquals("https://otp-widget-app-sandbox.fenbenor.com/widget?id=7", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertFalse(view.getSettings().getAllowFileAccess());
        assertFalse(view.getSettings().getAllowContentAccess());
        assertTrue(shadowOf(view).getJavascriptInterface("Android") instanceof JsInterface);
    }

    @Test
    public void loadsAboutBlankForAnyOtherUrlAndNothingWithoutExtras() {
        // Three rejected shapes: plain http, an https url whose query holds a javascript: url, and
        // a host under another domain; each must end on about:blank.
        for (String url : new String[] {"http://otp-widget-app.fenbenor.com/",
                "https://otp-widget-app.fenbenor.com/?next=javascript:alert(1)", "https://otp-widget-app.example.com/"}) {
            assertEquals(url, "about:blank", shadowOf(start(url)).getLastLoadedUrl());
        }
        // Without the extra nothing is loaded at all, so the last loaded url is null.
        assertNull(shadowOf(start(null)).getLastLoadedUrl());
    }

    @Test
    public void otpLoggerWritesOnlyWhileEnabled() {
        OtpLogger.enabled = false;
        OtpLogger.log("hidden");
        OtpLogger.enabled = true;
        OtpLogger.log("shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OTP_INFO");
        assertEquals(1, logs.size());
        // The item's type is the log priority, so the expected text is "3 shown" for Log.DEBUG.
        assertEquals(Log.DEBUG + " shown", logs.get(0).type + " " + logs.get(0).msg);
    }

    private static WebView start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        if (url != null) {
            intent.putExtra("url", url);
        }
        // setup() drives the activity through create, start and resume, so the WebView has loaded
        // before it is returned.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
