// Stand-in for Firebase Crashlytics' entry class: the single instance and its core.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }
}
