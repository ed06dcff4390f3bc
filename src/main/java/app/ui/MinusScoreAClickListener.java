/*
 * Takes the score step off team A on click: formatStep(false) yields a negated step, so "2"
 * becomes -2, which is summed into scoreA and recorded for the first team.
 */
package app.ui;

import android.view.View;

import com.galbelor.iscoreboard.MainActivity;

import app.model.CurrentGame;
import app.scoreboard.util.AnalyticsLogger;
import app.scoreboard.util.GameStats;

public final class MinusScoreAClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MinusScoreAClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logSelectContent("Main", "Minus Score A");
        int step = Integer.parseInt(CurrentGame.get().info.formatStep(false));
        activity.scoreA.setText(GameStats.sumStrings(activity.scoreA.getText().toString(), step));
        // recordScore receives the negative value, e.g. -2, not the unsigned step.
        activity.recordScore(CurrentGame.get().teams.get(0).id, step);
    }
}
