// Stand-in for Google measurement's per-level log channel (not served here): writes lines to android.util.Log at its priority.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class MeasurementLogChannel {

    private static final String TAG = "zzgk";

    private final int priority;

    MeasurementLogChannel(int priority) {
        this.priority = priority;
    }

    public void zza(String message) {
        Log.println(priority, TAG, message);
    }
}
