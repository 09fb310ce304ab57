/*
 * Writes OTP messages to the debug log under the tag OTP_INFO, but only while the static enabled
 * flag is true.
 */
package com.fenbenor.android.b;

import com.fullstory.instrumentation.InstrumentInjector;
import com.fenbenor.android_sdk.otp.OtpWidgetEventsHandler;

public final class OtpLogger {
    public static OtpWidgetEventsHandler handler;
    public static boolean enabled;

    public static void log(String info) {
        if (enabled) {
            InstrumentInjector.log_d("OTP_INFO", info);
        }
    }
}
