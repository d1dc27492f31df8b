// Stand-in for the TLoader SDK (not served here): loads nothing, logs the app id and channel it is given.
package com.jumpraw.tue.entry;

import android.content.Context;
import android.util.Log;

public class TLoader {
    public static void init(Context context, String appId, String channel) {
        Log.i("TLoader", "init appId=" + appId + " channel=" + channel);
    }
}
