/*
 * Click handler that flips the activity's versusMode flag and then calls updateUi, so the refresh
 * sees the new value.
 */
package app.ui;

import android.view.View;

import com.galbelor.iscoreboard.MainActivity;

import app.scoreboard.util.AnalyticsLogger;

public final class GameNameClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GameNameClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logSelectContent("Main", "Game Name");
        activity.versusMode = !activity.versusMode;
        activity.updateUi();
    }
}
