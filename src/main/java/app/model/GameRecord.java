/*
 * Serializable settings and state for one game: name, score step, timer values and display flags.
 * formatStep turns the stored step into a signed string for score changes.
 */
package app.model;

import java.io.Serializable;

import app.common.text.util.MessageUtils;

public class GameRecord implements Serializable {
    public String id;
    public String name;
    public Boolean halfGame;
    public String step;
    public String elapsedTime;
    public Boolean timeCountdown;
    public Boolean displayRoundScore;
    public String countdownValue;
    public String dateTime;

    public GameRecord() {
    }

    /**
     * Parameters run displayRoundScore then timeCountdown, the reverse of the field order.
     */
    public GameRecord(String id, String name, Boolean halfGame, String step, String elapsedTime, boolean displayRoundScore, boolean timeCountdown, String countdownValue, String dateTime) {
        this.id = id;
        this.name = name;
        this.halfGame = halfGame;
        this.step = step;
        this.elapsedTime = elapsedTime;
        this.timeCountdown = timeCountdown;
        this.displayRoundScore = displayRoundScore;
        this.countdownValue = countdownValue;
        this.dateTime = dateTime;
    }

    /**
     * A null step is first set to "1" and kept in the field. With increment false a minus sign is
     * prefixed, so step "5" gives "-5", which callers pass to Integer.parseInt.
     */
    public String formatStep(boolean increment) {
        if (this.step == null)
            this.step = "1";
        return increment ? this.step : MessageUtils.newStringBuilder("-").append(this.step).toString();
    }
}
