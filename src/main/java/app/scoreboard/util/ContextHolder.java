package app.scoreboard.util;

import android.content.Context;

/**
 * Both fields are fixed at construction.
 */
public class ContextHolder {
    public final Context context;
    public final c.b.c.g_2 config;
    public ContextHolder(Context context, c.b.c.g_2 config) {
        this.context = context;
        this.config = config;
    }
}
