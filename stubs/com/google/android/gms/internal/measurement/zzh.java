// Stand-in for Google measurement helper zzh (not served here): checks that a list has the expected size.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class zzh {

    public static void zzh(String name, int size, List list) {
        if (list.size() != size) {
            throw new IllegalArgumentException(name + ": expected " + size + " items but got " + list.size());
        }
    }
}
