// Stand-in for Firebase Crashlytics' log-message task: writes the message to Logcat.
package d.c.c.m.j.j;

import android.util.Log;

public final class v implements Runnable {
    private final long timestamp;
    private final String message;

    public v(o controller, long timestamp, String message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("AnalyticsStandIn", "log at " + timestamp + " ms: " + message);
    }
}
