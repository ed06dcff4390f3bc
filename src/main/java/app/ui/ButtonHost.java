/*
 * Implements GameTimer.PlayButtonHost and keeps the main activity it was built with; it adds no
 * methods.
 */
package app.ui;

import com.galbelor.iscoreboard.MainActivity;

import app.scoreboard.util.GameTimer;

public final class ButtonHost implements GameTimer.PlayButtonHost {
    public final MainActivity activity;

    public ButtonHost(MainActivity activity) {
        this.activity = activity;
    }
}
