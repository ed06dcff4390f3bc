// Stand-in for Firebase Crashlytics' log-message task: writes the message to Logcat.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

public final class LogTask implements Runnable {
    private final long timestamp;
    private final String message;

    public LogTask(CrashlyticsController controller, long timestamp, String message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("AnalyticsStandIn", "log at " + timestamp + " ms: " + message);
    }
}
