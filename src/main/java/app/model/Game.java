package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * The whole game state. The score listeners treat teams index 0 as side A and index 1 as side B.
 */
public class Game implements Serializable {
    public GameRecord settings;
    public List<RoundKey> players;
    public List<Team> teams;
    public List<ScoreEntry> events;

    public Game(GameRecord settings, List<RoundKey> players, List<Team> teams, List<ScoreEntry> events) {
        this.settings = settings;
        this.players = players;
        this.teams = teams;
        this.events = events;
    }

    public Game() {}
}
