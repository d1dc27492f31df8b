// Stand-in for AppLovin SDK timed event class c.b (not served here): keeps a tag and a duration in milliseconds.
package com.applovin.impl.sdk.c;

public class b_2 {

    private final String tag;
    private final long millis;

    private b_2(String tag, long millis) {
        this.tag = tag;
        this.millis = millis;
    }

    public static b_2 a(String tag, long millis) {
        return new b_2(tag, millis);
    }
}
