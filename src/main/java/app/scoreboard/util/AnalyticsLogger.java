package app.scoreboard.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.model.Game;

import d.c.c.m.j.j.l;
import d.c.c.m.j.j.o;
import d.c.c.m.j.j.w;

/**
 * Constructing an instance fills the static analytics field. Until then, logSelectContent() does
 * nothing.
 */
public class AnalyticsLogger {
    public final static String tag = "g";
    public static FirebaseAnalytics analytics;
    public AnalyticsLogger(Context context) {
        try {
            // Runs before FirebaseAnalytics.getInstance(); a failure in either leaves analytics
            // null and is only logged.
            d.c.c.g_2.e(context);
            analytics = FirebaseAnalytics.getInstance(context);
        } catch (Exception ex) {
            Log.e(tag, ex.getMessage());
        }
    }

    public static void logSelectContent(String id, String name) {
        try {
            if (analytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(name));
                // name goes through String.valueOf, so a null name is sent as "null".
                analytics.b.b(null, FirebaseAnalytics.Event.SELECT_CONTENT, bundle, false, true, null);
            }
        } catch (Exception ex) {
            Log.e(tag, ex.getMessage());
        }
    }

    /**
     * Thread and time are captured at the call, before the task is queued.
     */
    public static void recordException(Throwable e) {
        try {
            o controller = d.c.c.m.i.a().a.f;
            Thread thread = Thread.currentThread();
            long timestamp = System.currentTimeMillis();
            d.c.c.m.j.j.k worker = controller.f;
            w task = new w(controller, timestamp, e, thread);
            worker.b(new l(worker, task));
        } catch (Exception ex) {
            Log.e(tag, ex.getMessage());
        }
    }

    public static void logGameState(Game data) {
        try {
            // Written before the null check, so a missing game is still recorded.
            d.c.c.m.i.a().a.d("DataMain_is_null", Boolean.toString(data == null));
            if (data == null)
                return;

            d.c.c.m.i.a().a.d("ID", data.info.id);
            d.c.c.m.i.a().a.d("Name", data.info.name);
            d.c.c.m.i.a().a.d("isTimeCountdown", Boolean.toString(data.info.timeCountdown));
            d.c.c.m.i.a().a.d("isHalfGame", Boolean.toString(data.info.halfGame));
            d.c.c.m.i.a().a.d("TeamCount", Integer.toString(data.teams.size()));
            d.c.c.m.i.a().a.d("ScoreCount", Integer.toString(data.scores.size()));
            d.c.c.m.i.a().a.d("RoundCount", Integer.toString(data.rounds.size()));
            d.c.c.m.i.a().a.d("IsVIP", Boolean.toString(VipManager.vipPurchased));
            d.c.c.m.i.a().a.d("IsTiming", Boolean.toString(GameTimer.timerRunning));
        } catch (Exception ex) {
            Log.e(tag, ex.getMessage());
        }
    }
}
