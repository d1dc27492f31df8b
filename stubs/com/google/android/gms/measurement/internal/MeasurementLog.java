// Stand-in for Google measurement's log object returned by zzgk.zzay() (not served here): holds debug, info and error channels.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class MeasurementLog {

    private final MeasurementLogChannel debug = new MeasurementLogChannel(Log.DEBUG);
    private final MeasurementLogChannel info = new MeasurementLogChannel(Log.INFO);
    private final MeasurementLogChannel error = new MeasurementLogChannel(Log.ERROR);

    public MeasurementLogChannel zzd() {
        return debug;
    }

    public MeasurementLogChannel zzj() {
        return info;
    }

    public MeasurementLogChannel zzk() {
        return error;
    }
}
