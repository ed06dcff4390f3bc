/*
 * Adds the current score step to team B on click: logs the tap, sets scoreB to
 * GameStats.sumStrings of its text and the step, then records the step under the second team's id.
 */
package app.ui;

import android.view.View;

import com.galbelor.iscoreboard.MainActivity;

import app.model.CurrentGame;
import app.scoreboard.util.AnalyticsLogger;
import app.scoreboard.util.GameStats;

public final class AddScoreBClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddScoreBClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logSelectContent("Main", "Add Score B");
        int step = Integer.parseInt(CurrentGame.get().info.formatStep(true));
        activity.scoreB.setText(GameStats.sumStrings(activity.scoreB.getText().toString(), step));
        // teams.get(1) needs at least two teams, or it throws IndexOutOfBoundsException.
        activity.recordScore(CurrentGame.get().teams.get(1).id, step);
    }
}
