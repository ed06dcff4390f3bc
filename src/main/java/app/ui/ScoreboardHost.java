/*
 * Implements GameTimer.ScoreViewHost and keeps the main activity it was built with; it adds no
 * methods.
 */
package app.ui;

import com.galbelor.iscoreboard.MainActivity;

import app.scoreboard.util.GameTimer;

public final class ScoreboardHost implements GameTimer.ScoreViewHost {
    public final MainActivity activity;

    public ScoreboardHost(MainActivity activity) {
        this.activity = activity;
    }
}
