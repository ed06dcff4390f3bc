/*
 * Click handler that logs the tap under "Main" and "Event", then calls the activity's toggleTimer.
 */
package app.ui;

import android.view.View;

import com.galbelor.iscoreboard.MainActivity;

import app.scoreboard.util.AnalyticsLogger;

public final class EventClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public EventClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logSelectContent("Main", "Event");
        activity.toggleTimer();
    }
}
