// Stand-in for Firebase's app start-up (FirebaseApp initialisation): only logs it.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public final class FirebaseApp {
    public static void initializeApp(Context context) {
        Log.i("AnalyticsStandIn", "start-up of " + context.getPackageName());
    }
}
