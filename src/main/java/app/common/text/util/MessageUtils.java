package app.common.text.util;

import android.content.Context;
import android.widget.Toast;

public final class MessageUtils {

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Shows the string resource as a toast; the text is read through textContext.
     */
    public static void showToast(Context context, int resId, Context textContext, int duration) {
        Toast.makeText(context, textContext.getString(resId), duration).show();
    }
}
