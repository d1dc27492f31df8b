// Stand-in for IronSource's sdk.utils.Logger (not served here): writes info lines to android.util.Log.
package com.ironsource.sdk.utils;

import android.util.Log;

public class Logger {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
