// Stand-in for Mintegral's ad unit class b.b (not served here): resolves a bid ad for a key.
package com.mbridge.msdk.b;

public class b_2 {

    public a_2 b(String key) {
        return new a_2(key);
    }
}
