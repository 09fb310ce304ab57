/*
 * Runs the React Native component registered as "GiftYa" and keeps the most recently created
 * instance in a static field, reachable through getActivity.
 */
package com.melvevia.giftya;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
    static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected String getMainComponentName() {
        return "GiftYa";
    }
}
