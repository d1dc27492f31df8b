// Stand-in for Mintegral's bid ad class b.a (not served here): keeps the key it was resolved for.
package com.mbridge.msdk.b;

public class a_2 {

    private final String key;

    a_2(String key) {
        this.key = key;
    }
}
