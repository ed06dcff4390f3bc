package app.model;

import java.io.Serializable;

import app.common.text.util.MessageUtils;

/**
 * The Boolean fields are boxed and stay null after the no-arg constructor.
 */
public class GameRecord implements Serializable {
    public String gameId;
    public String gameName;
    public Boolean showTimer;
    public String step;
    public String time;
    public Boolean countDown;
    public Boolean countUp;
    public String ruleset;
    public String notes;

    public GameRecord() {
    }

    /**
     * Parameters run countUp then countDown, the reverse of the field order; gameRule is stored in
     * ruleset.
     */
    public GameRecord(String gameId, String gameName, Boolean showTimer, String step, String time, boolean countUp, boolean countDown, String gameRule, String notes) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.showTimer = showTimer;
        this.step = step;
        this.time = time;
        this.countDown = countDown;
        this.countUp = countUp;
        this.ruleset = gameRule;
        this.notes = notes;
    }

    /**
     * A null step is first stored as "1". With step "3", true gives "3" and false gives "-3".
     */
    public String formatStep(boolean increment) {
        if (this.step == null)
            this.step = "1";
        return increment ? this.step : MessageUtils.newBuilder("-").append(this.step).toString();
    }
}
