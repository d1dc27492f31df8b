// Stand-in for the SafeDK start-up hook (not served here): no ad monitoring, it only logs the call.
package com.safedk.android.internal;

import android.app.Application;
import android.util.Log;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Log.d("SafeDK", "appClassOnCreateBefore " + application.getPackageName());
    }
}
