// Stand-in for Firebase Analytics (not served here): events and their params go to Logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Recorder b = new Recorder();

    /**
     * The context is ignored here, so every call returns the same instance; Firebase's own
     * getInstance uses the context to set up measurement.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    /** Writes each event to Logcat. */
    public static final class Recorder {
        public void b(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestamp) {
            StringBuilder text = new StringBuilder("event ").append(name);
            if (params != null) {
                for (String key : params.keySet()) {
                    text.append(' ').append(key).append('=').append(params.get(key));
                }
            }
            Log.i("AnalyticsStandIn", text.toString());
        }
    }
}
