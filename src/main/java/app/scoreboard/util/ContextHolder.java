/*
 * Holds a Context and an AppCompatActivity in final fields, so both can be passed around as one
 * value.
 */
package app.scoreboard.util;

import android.content.Context;

public class ContextHolder {
    public final Context context;
    public final androidx.appcompat.app.AppCompatActivity activity;
    public ContextHolder(Context context, androidx.appcompat.app.AppCompatActivity activity) {
        this.context = context;
        this.activity = activity;
    }
}
