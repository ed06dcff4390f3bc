/*
 * Checks the score, round and clock helpers on fixed data without launching a screen. The tests
 * share two teams of game "9" and the scores list, whose rows carry no time, and build any other
 * input in place. setUp resets static state first, because GameTimer's elapsed value is a static
 * field that one test writes.
 */
package com.galbelor.iscoreboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.GameRecord;
import app.model.RoundKey;
import app.model.ScoreEntry;
import app.model.Team;
import app.scoreboard.data.GameRepository;
import app.scoreboard.util.GameStats;
import app.scoreboard.util.GameTimer;

/** The score, round and clock rules that the main screen's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameRulesTest {
    private final Team teamA = new Team("1", "9", "A", "0");
    private final Team teamB = new Team("2", "9", "B", "0");

    @Before
    public void setUp() {
        TestSupport.resetStatics();
    }

    /**
     * Builds a row for game "9" with no id, no meta and timecode "0"; only team, round, points and
     * time vary.
     */
    private static ScoreEntry score(String team, String round, String points, String time) {
        return new ScoreEntry(null, "9", team, round, null, points, "0", time);
    }

    // Round 10: A wins 2:1; round 11: a tie; round 12 (the last): A leads 3:0.
    private final List<ScoreEntry> scores = Arrays.asList(
            score("1", "10", "2", null), score("2", "10", "1", null),
            score("1", "11", "1", null), score("2", "11", "1", null),
            score("1", "12", "3", null));

    @Test
    public void roundsWonSkipTiesAndCountTheLastRoundOnlyWhenFinished() {
        // Without the finished flag A counts only round 10 (2:1), since the 1:1 tie is skipped,
        // giving 1; with it, round 12 at 3:0 adds one more, giving 2, and B wins none.
        List<RoundKey> rounds = Arrays.asList(new RoundKey("10", null, "9"), new RoundKey("11", null, "9"),
                new RoundKey("12", null, "9"));
        assertEquals(1, GameRepository.countRoundsWon(scores, rounds, teamA, false));
        assertEquals(2, GameRepository.countRoundsWon(scores, rounds, teamA, true));
        assertEquals(0, GameRepository.countRoundsWon(scores, rounds, teamB, true));
    }

    @Test
    public void totalsAndRoundScoresAddEachTeamsRows() {
        // Team "1" adds 2 + 1 + 3 = 6 and team "2" adds 1 + 1 = 2.
        assertEquals(Arrays.asList(6, 2), GameStats.sumCounts(scores, "1", "2"));
        assertEquals("2", GameStats.countMatching(teamA, new RoundKey("10", null, "9"), scores));
        // B has no row in round 12, so the count comes back as "0".
        assertEquals("0", GameStats.countMatching(teamB, new RoundKey("12", null, "9"), scores));
    }

    @Test
    public void mergeJoinsSameTeamWithinASecondButSplitsMinusThenPlus() throws Exception {
        // A's 1 and 2 one second apart join into 3; B's -1 then +1 a second later stay apart; B's
        // 1 at 10:00:04 is two seconds after 10:00:02 and stays apart.
        List<ScoreEntry> merged = GameStats.mergeRecords(new ArrayList<>(Arrays.asList(
                score("1", "10", "1", "2024-01-01 10:00:00"),
                score("1", "10", "2", "2024-01-01 10:00:01"),
                score("2", "10", "-1", "2024-01-01 10:00:01"),
                score("2", "10", "1", "2024-01-01 10:00:02"),
                score("2", "10", "1", "2024-01-01 10:00:04"))));
        String[] points = new String[merged.size()];
        for (int i = 0; i < points.length; i++) points[i] = merged.get(i).score;
        assertArrayEquals(new String[]{"3", "-1", "1", "1"}, points);
    }

    @Test
    public void clockTextSplitsAndSets() {
        // 366150 centiseconds is 3661.50 s, or 1 h 1 min 1.50 s; 6507 is 65.07 s, or 1 min 5.07 s.
        assertEquals("01:01:01.50", GameTimer.formatCentis(366150));
        assertEquals("00:01:05.07", GameTimer.formatCentis(6507));
        assertEquals("N/A", GameTimer.formatCentis(-100));
        assertArrayEquals(new String[]{"01", "01", "01"}, GameTimer.splitTime(366150));
        // 1 h, 2 min, 3 s and 4 cs make 360000 + 12000 + 300 + 4 = 372304 centiseconds.
        GameTimer.setElapsed(1, 2, 3, 4);
        assertEquals(372304, GameTimer.elapsedCentis);
    }

    @Test
    public void stepKeepsItsTextAndSignAndDefaultsToOne() {
        GameRecord record = new GameRecord();
        assertEquals("-1", record.formatStep(false));
        assertEquals("1", record.formatStep(true));
        record.step = "3";
        assertEquals("-3", record.formatStep(false));
    }
}
