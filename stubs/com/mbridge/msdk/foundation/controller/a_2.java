// Stand-in for Mintegral's controller singleton a (not served here): holds the app's string id, unset until the SDK starts.
package com.mbridge.msdk.foundation.controller;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private volatile String id;

    private a_2() {
    }

    public static a_2 e() {
        return INSTANCE;
    }

    public String h() {
        return id;
    }
}
