// Stand-in for Firebase Crashlytics' non-fatal exception task: writes the exception to Logcat.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

/**
 * Logs the timestamp, thread name and exception; the controller argument is ignored.
 */
public final class NonFatalExceptionTask implements Runnable {
    private final long timestamp;
    private final Throwable error;
    private final Thread thread;

    public NonFatalExceptionTask(CrashlyticsController controller, long timestamp, Throwable error, Thread thread) {
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public void run() {
        Log.e("AnalyticsStandIn", "exception at " + timestamp + " on thread " + thread.getName(), error);
    }
}
