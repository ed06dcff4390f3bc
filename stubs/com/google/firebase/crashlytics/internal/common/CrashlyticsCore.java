// Stand-in for Firebase Crashlytics' core: start time, controller and custom keys (to Logcat).
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

public final class CrashlyticsCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashlyticsController controller = new CrashlyticsController();

    public void setCustomKey(String key, String value) {
        Log.i("AnalyticsStandIn", "key " + key + " = " + value);
    }
}
