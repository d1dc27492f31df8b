// Stand-in for AppLovin SDK settings class v (not served here): stores string settings by key in a map.
package com.applovin.impl.sdk;

import java.util.HashMap;
import java.util.Map;

public class v {

    private final Map<String, String> values = new HashMap<>();

    public void b(String key, String value) {
        values.put(key, value);
    }
}
