// Stand-in for Google measurement enum zzbl (not served here): names the operation being checked.
package com.google.android.gms.internal.measurement;

public enum zzbl {
    ZZA
}
