// Stand-in for Mintegral's logging tool q (not served here): writes debug and error lines to android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class q {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.e(tag, message);
    }
}
