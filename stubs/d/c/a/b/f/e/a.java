// Stand-in for Play Billing's log and Bundle helper.
package d.c.a.b.f.e;

import android.os.Bundle;
import android.util.Log;

public final class a {
    public static void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The bundle's RESPONSE_CODE: 6 (error) without a bundle, 0 (OK) when absent. */
    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "No response bundle.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The bundle's DEBUG_MESSAGE, or "". */
    public static String e(Bundle bundle, String tag) {
        String message = bundle == null ? null : bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
