/*
 * Sends analytics events and crash reports through Firebase, keeping the analytics instance in a
 * static field set by the constructor. Until a constructor call has succeeded, logSelectContent
 * does nothing. recordException queues a non-fatal report on Crashlytics' background worker.
 * logGameState attaches custom keys that describe a Game, plus global flags read from VipManager
 * and GameTimer. Every method catches Exception and only logs its message under tag, so a Firebase
 * failure never reaches the caller.
 */
package app.scoreboard.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.NonFatalExceptionTask;
import com.google.firebase.crashlytics.internal.common.WorkerTask;

import app.model.Game;

public class AnalyticsLogger {
    /**
     * Log tag shared by every error path in this class.
     */
    public final static String tag = "g";
    /**
     * Static and shared by all instances, and written only by the constructor. If initialization
     * throws, it stays null (or keeps an earlier instance), and logSelectContent quietly skips
     * logging.
     */
    public static FirebaseAnalytics analytics;
    /**
     * Each construction calls initializeApp and fetches the analytics instance again. Creating one
     * instance early enough is what enables logSelectContent.
     */
    public AnalyticsLogger(Context context) {
        try {
            FirebaseApp.initializeApp(context);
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
                // String.valueOf turns a null name into the text "null", while a null id is stored
                // as given.
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(name));
                // The SELECT_CONTENT event with the bundle built above is logged through the
                // analytics object's member b rather than through a public logging method.
                analytics.b.b(null, FirebaseAnalytics.Event.SELECT_CONTENT, bundle, false, true, null);
            }
        } catch (Exception ex) {
            Log.e(tag, ex.getMessage());
        }
    }

    /**
     * Builds the report from the current thread and the current time, so Crashlytics records where
     * and when the exception was recorded. The caller's Throwable is passed unchanged.
     */
    public static void recordException(Throwable e) {
        try {
            CrashlyticsController controller = FirebaseCrashlytics.getInstance().core.controller;
            Thread thread = Thread.currentThread();
            long timestamp = System.currentTimeMillis();
            CrashlyticsBackgroundWorker worker = controller.backgroundWorker;
            NonFatalExceptionTask task = new NonFatalExceptionTask(controller, timestamp, e, thread);
            // The task is submitted to the controller's own background worker, not run on the
            // calling thread.
            worker.submit(new WorkerTask(worker, task));
        } catch (Exception ex) {
            Log.e(tag, ex.getMessage());
        }
    }

    public static void logGameState(Game data) {
        try {
            // This key is always written first, so a report shows whether the game was missing. On
            // null, the other keys keep whatever values an earlier call set.
            FirebaseCrashlytics.getInstance().core.setCustomKey("DataMain_is_null", Boolean.toString(data == null));
            if (data == null)
                return;

            // info, teams, scores and rounds must be non-null. Otherwise the exception is caught
            // and only the keys set before it are updated.
            FirebaseCrashlytics.getInstance().core.setCustomKey("ID", data.info.id);
            FirebaseCrashlytics.getInstance().core.setCustomKey("Name", data.info.name);
            FirebaseCrashlytics.getInstance().core.setCustomKey("isTimeCountdown", Boolean.toString(data.info.timeCountdown));
            FirebaseCrashlytics.getInstance().core.setCustomKey("isHalfGame", Boolean.toString(data.info.halfGame));
            // Collection sizes and flags are stored as strings. For example, two teams give
            // TeamCount "2".
            FirebaseCrashlytics.getInstance().core.setCustomKey("TeamCount", Integer.toString(data.teams.size()));
            FirebaseCrashlytics.getInstance().core.setCustomKey("ScoreCount", Integer.toString(data.scores.size()));
            FirebaseCrashlytics.getInstance().core.setCustomKey("RoundCount", Integer.toString(data.rounds.size()));
            // These two keys come from global static state, not from data.
            FirebaseCrashlytics.getInstance().core.setCustomKey("IsVIP", Boolean.toString(VipManager.vipPurchased));
            FirebaseCrashlytics.getInstance().core.setCustomKey("IsTiming", Boolean.toString(GameTimer.timerRunning));
        } catch (Exception ex) {
            Log.e(tag, ex.getMessage());
        }
    }
}
