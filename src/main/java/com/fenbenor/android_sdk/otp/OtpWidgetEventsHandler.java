/*
 * An empty interface: implementing it requires no methods and adds no behaviour.
 */
package com.fenbenor.android_sdk.otp;

public interface OtpWidgetEventsHandler {
}
