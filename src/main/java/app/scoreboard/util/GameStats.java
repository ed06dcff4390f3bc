/*
 * Summarizes lists of ScoreEntry records whose scores and times are strings. mergeRecords folds
 * bursts of same-team scoring into single entries, sumCounts totals two teams, and countMatching
 * totals one team in one round. Scores are parsed with Integer.parseInt, so a non-numeric score
 * throws NumberFormatException to the caller.
 */
package app.scoreboard.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.RoundKey;
import app.model.ScoreEntry;
import app.model.Team;

public class GameStats {
    //合并同一队伍连续（<=1秒）的分数记录
    public static List<ScoreEntry> mergeRecords(List<ScoreEntry> record) throws ParseException {
        // Times must match yyyy-MM-dd HH:mm:ss. Same-team entries of one round at most 1000 ms
        // apart are summed into the running entry, which is an element of the input list, so that
        // element's score is overwritten. Example: +1 at 10:00:00 then +2 at 10:00:01 give one
        // entry of 3.
        List<ScoreEntry> mergedScores = new ArrayList<ScoreEntry>();
        // An empty input gives an empty list without parsing anything.
        if (record.size() == 0)
            return mergedScores;
        // Whenever runningScore.score is null, as the loop assumes for a fresh ScoreEntry, the
        // entry at pos is adopted as the new running total.
        ScoreEntry runningScore = new ScoreEntry();
        String roundId = record.get(0).roundId;
        int pos = 0;
        while (pos < record.size()) {
            if (runningScore.score == null)
                runningScore = record.get(pos);
            // The last entry has no partner to compare with, so the running total is flushed and
            // the loop ends. The final element is emitted either on its own or inside the total it
            // was merged into.
            if (record.size() == pos + 1) {
                mergedScores.add(runningScore);
                break;
            }
            ScoreEntry current = record.get(pos);
            ScoreEntry next = record.get(pos + 1);

            // A ParseException from either time propagates out of the method.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = format.parse(current.time);
            Date d2 = format.parse(next.time);

            long diff = d2.getTime() - d1.getTime();

            boolean isTeamMatch = current.teamId.equals(next.teamId);

            // Only the neighbours at pos and pos+1 are compared, not the first time of the running
            // total. So 10:00:00, 10:00:01 and 10:00:02 chain into one entry spanning 2 s.
            if (diff <= 1000 && isTeamMatch && next.roundId.equals(current.roundId)) {
                // A negative running total followed by a positive score is split: -1 then +2 stay
                // two entries, while +3 then -1 merge into 2. After the split the total is reset,
                // so the next pass adopts the entry at pos+1.
                if (Integer.parseInt(runningScore.score) < 0 && Integer.parseInt(next.score) > 0) {
                    mergedScores.add(runningScore);
                    runningScore = new ScoreEntry();
                    roundId = record.get(pos).roundId;
                } else {
                    // The sum is written back into the running entry, which is an element of the
                    // input list.
                    runningScore.score = sumStrings(runningScore.score, Integer.parseInt(next.score));
                }
            } else {
                mergedScores.add(runningScore);
                runningScore = new ScoreEntry();
                roundId = record.get(pos).roundId;
            }

            pos += 1;
        }
        return mergedScores;
    }
    //求总分
    public static List<Integer> sumCounts(List<ScoreEntry> record, String id1, String id2) {
        // Always returns exactly two totals: index 0 for id1, index 1 for id2.
        List<Integer> result = new ArrayList<>();

        int rc1 = 0;
        int rc2 = 0;
        for (int i = 0; i < record.size(); i++) {
            ScoreEntry s = record.get(i);
            // Entries of any other team are ignored. id1 is checked first, so if id1 equals id2
            // every match counts toward index 0. id1 and id2 must be non-null.
            if (id1.equals(s.teamId)) {
                rc1 += Integer.parseInt(s.score);
            } else if (id2.equals(s.teamId)) {
                rc2 += Integer.parseInt(s.score);
            }
        }

        result.add(rc1);
        result.add(rc2);

        return result;
    }
    //根据队伍和轮统计分数
    public static String countMatching(Team team, RoundKey round, List<ScoreEntry> record) {
        int rc = 0;
        for (int i = 0; i < record.size(); i++) {
            ScoreEntry s = record.get(i);
            // Only entries matching both the round id and the team id are summed.
            if (s.roundId.equals(round.id) && s.teamId.equals(team.id)) {
                rc += Integer.parseInt(s.score);
            }
        }
        // Returns "0" when nothing matches or the list is empty.
        return String.valueOf(rc);
    }

    /**
     * Parses a and adds b: ("5", -2) gives "3".
     */
    public static String sumStrings(String a, int b) {
        int res = Integer.parseInt(a) + b;
        return String.valueOf(res);
    }
}
