// Stand-in for Google measurement service zzgk (not served here): hands out its log object.
package com.google.android.gms.measurement.internal;

public class zzgk {

    private final MeasurementLog log = new MeasurementLog();

    public MeasurementLog zzay() {
        return log;
    }
}
