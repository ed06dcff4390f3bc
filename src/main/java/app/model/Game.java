/*
 * Bundles one game's record with its rounds, teams and score entries into a serializable whole;
 * the no-argument constructor leaves all four fields null.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class Game implements Serializable {
    public GameRecord info;
    public List<RoundKey> rounds;
    public List<Team> teams;
    public List<ScoreEntry> scores;

    public Game(GameRecord info, List<RoundKey> rounds, List<Team> teams, List<ScoreEntry> scores) {
        this.info = info;
        this.rounds = rounds;
        this.teams = teams;
        this.scores = scores;
    }

    public Game() {}
}
