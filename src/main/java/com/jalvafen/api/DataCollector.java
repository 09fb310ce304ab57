/*
 * Builds one JSON record per session from the configured merchant and environment, the app's
 * package name and the device model and OS release, and passes it to PostData to send. Setters
 * configure one shared instance, and a context must be set before collectForSession or the call
 * fails. Each call that returns normally makes exactly one handler call: failed for a missing
 * context or id, otherwise completed as soon as the PostData constructor returns.
 */
package com.jalvafen.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.jalvafen.api.analytics.network.PostData;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gathers a session's device data and posts it to AnalyticsConstants.collectionUrl.
 */
public final class DataCollector {
    private static final String TAG = "DataCollector";
    private static DataCollector instance;

    private Context context;
    private int merchantID;
    private int environment;
    private boolean debug;

    /**
     * Synchronized so concurrent first calls cannot build two instances; every caller then shares
     * the settings below.
     */
    public static synchronized DataCollector getInstance() {
        if (instance == null) {
            instance = new DataCollector();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMerchantID(int merchantID) {
        this.merchantID = merchantID;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void collectForSession(String sessionID, CompletionHandler handler) {
        // The context is checked first, so a missing context reports NO_CONTEXT even when the id
        // is also empty.
        if (context == null) {
            handler.failed(sessionID, Error.NO_CONTEXT);
            return;
        }
        if (sessionID == null || sessionID.isEmpty()) {
            handler.failed(sessionID, Error.INVALID_SESSION_ID);
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("merchant_id", merchantID);
        data.put("session_id", sessionID);
        data.put("environment", environment);
        data.put("package", context.getPackageName());
        data.put("model", Build.MODEL);
        data.put("os_version", Build.VERSION.RELEASE);
        String body = new JSONObject(data).toString();
        if (debug) {
            Log.d(TAG, "collecting " + body);
        }
        new PostData(body, context);
        handler.completed(sessionID);
    }

    public interface CompletionHandler {
        void completed(String sessionID);

        void failed(String sessionID, Error error);
    }

    public enum Error {
        NO_CONTEXT,
        INVALID_SESSION_ID
    }
}
