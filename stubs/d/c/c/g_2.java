// Stand-in for Firebase's app start-up (FirebaseApp initialisation): only logs it.
package d.c.c;

import android.content.Context;
import android.util.Log;

public final class g_2 {
    public static void e(Context context) {
        Log.i("AnalyticsStandIn", "start-up of " + context.getPackageName());
    }
}
