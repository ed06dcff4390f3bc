package app.model;

import java.io.Serializable;

/**
 * One ScoreInfo row. The game id and the ScoreMeta are taken by the constructor but not kept.
 */
public class ScoreEntry implements Serializable {
    public String id;
    public String teamId;
    public String roundId;
    public String score;
    public String timecode;
    public String time;

    public ScoreEntry() {
    }

    public ScoreEntry(String id, String gameId, String teamId, String roundId, ScoreMeta meta, String score, String timecode, String dateTime) {
        this.id = id;
        this.teamId = teamId;
        this.roundId = roundId;
        this.score = score;
        this.timecode = timecode;
        this.time = dateTime;
    }
}
