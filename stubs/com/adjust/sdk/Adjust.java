// Stand-in for the Adjust SDK entry point (not served here): sends nothing, logs each call it gets.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig adjustConfig) {
        Log.i(TAG, "onCreate appToken=" + adjustConfig.appToken + " environment=" + adjustConfig.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent " + event);
    }

    public static void onResume() {
        Log.i(TAG, "session resumed");
    }

    public static void onPause() {
        Log.i(TAG, "session paused");
    }
}
