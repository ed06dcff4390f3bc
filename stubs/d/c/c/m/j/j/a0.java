// Stand-in for Firebase Crashlytics' core: start time, controller and custom keys (to Logcat).
package d.c.c.m.j.j;

import android.util.Log;

public final class a0 {
    public final long c = System.currentTimeMillis();
    public final o f = new o();

    public void d(String key, String value) {
        Log.i("AnalyticsStandIn", "key " + key + " = " + value);
    }
}
