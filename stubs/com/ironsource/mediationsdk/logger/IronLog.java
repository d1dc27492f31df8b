// Stand-in for IronSource's IronLog (not served here): writes verbose lines to android.util.Log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronLog {

    private static final String TAG = "IronLog";

    public IronLog() {
    }

    public void verbose(String message) {
        Log.v(TAG, message);
    }
}
