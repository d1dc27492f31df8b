// Stand-in for AppLovin's ByteDanceMediationAdapter (not served here): writes adapter log lines to android.util.Log.
package com.applovin.mediation.adapters;

import android.util.Log;

public class ByteDanceMediationAdapter {

    private static final String TAG = "ByteDanceMediationAdapter";

    public void log(String message) {
        Log.d(TAG, message);
    }
}
