// Stand-in for Firebase Analytics (the served class keeps its fields private): sends nothing,
// logs each user id and event it gets.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement recorder the app calls directly. */
    public final Recorder a = new Recorder();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class Recorder {
        /** Sets the user id. */
        public void zzM(String userId) {
            Log.i("FirebaseAnalytics", "user id " + userId);
        }

        /** Logs an event. */
        public void zzx(String name, Bundle params) {
            Log.i("FirebaseAnalytics", "event " + name + " " + params);
        }
    }

    public static class Param {
        public static final String AFFILIATION = "affiliation";
        public static final String CURRENCY = "currency";
        public static final String ITEMS = "items";
        public static final String METHOD = "method";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String VALUE = "value";
    }

    public static class Event {
        public static final String LOGIN = "login";
        public static final String PURCHASE = "purchase";
        public static final String SIGN_UP = "sign_up";
    }
}
