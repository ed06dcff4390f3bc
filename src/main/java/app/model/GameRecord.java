package app.model;

import java.io.Serializable;

import app.common.text.util.MessageUtils;

/**
 * The Boolean fields are boxed and stay null after the no-arg constructor.
 */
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
     * Parameters run countUp then countDown, the reverse of the field order; gameRule is stored in
     * countdownValue.
     */
    public GameRecord(String gameId, String gameName, Boolean showTimer, String step, String time, boolean countUp, boolean countDown, String gameRule, String notes) {
        this.id = gameId;
        this.name = gameName;
        this.halfGame = showTimer;
        this.step = step;
        this.elapsedTime = time;
        this.timeCountdown = countDown;
        this.displayRoundScore = countUp;
        this.countdownValue = gameRule;
        this.dateTime = notes;
    }

    /**
     * A null step is first stored as "1". With step "3", true gives "3" and false gives "-3".
     */
    public String formatStep(boolean increment) {
        if (this.step == null)
            this.step = "1";
        return increment ? this.step : MessageUtils.newStringBuilder("-").append(this.step).toString();
    }
}
