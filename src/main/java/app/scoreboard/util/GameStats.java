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
        List<ScoreEntry> finally_scores = new ArrayList<ScoreEntry>();
        if (record.size() == 0)
            return finally_scores;
        ScoreEntry last_score = new ScoreEntry();
        String roundId = record.get(0).roundId;
        int pos = 0;
        while (pos < record.size()) {
            if (last_score.score == null)
                last_score = record.get(pos);
            // The final element always flushes the running entry.
            if (record.size() == pos + 1) {
                finally_scores.add(last_score);
                break;
            }
            ScoreEntry div_us = record.get(pos);
            ScoreEntry niu_bi = record.get(pos + 1);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = format.parse(div_us.time);
            Date d2 = format.parse(niu_bi.time);

            long diff = d2.getTime() - d1.getTime();

            boolean isTeamMatch = div_us.teamId.equals(niu_bi.teamId);

            if (diff <= 1000 && isTeamMatch && niu_bi.roundId.equals(record.get(pos).roundId)) {
                // A negative running total followed by a positive score closes the entry, so
                // deductions and gains stay separate.
                if (Integer.parseInt(last_score.score) < 0 && Integer.parseInt(niu_bi.score) > 0) {
                    finally_scores.add(last_score);
                    last_score = new ScoreEntry();
                    roundId = record.get(pos).roundId;
                } else {
                    last_score.score = sumStrings(last_score.score, Integer.parseInt(niu_bi.score));
                }
            } else {
                finally_scores.add(last_score);
                last_score = new ScoreEntry();
                roundId = record.get(pos).roundId;
            }

            pos += 1;
        }
        return finally_scores;
    }
    //求总分
    public static List<Integer> sumCounts(List<ScoreEntry> record, String id1, String id2) {
        // Returns [total for id1, total for id2]; entries of other teams are ignored.
        List<Integer> result = new ArrayList<>();

        int rc1 = 0;
        int rc2 = 0;
        for (int i = 0; i < record.size(); i++) {
            ScoreEntry s = record.get(i);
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
        // Returns 0 as text when nothing matches.
        int rc = 0;
        for (int i = 0; i < record.size(); i++) {
            ScoreEntry s = record.get(i);
            if (s.roundId.equals(round.id) && s.teamId.equals(team.id)) {
                rc += Integer.parseInt(s.score);
            }
        }
        return String.valueOf(rc);
    }

    public static String sumStrings(String a, int b) {
        // Throws NumberFormatException when a is not an integer.
        int res = Integer.parseInt(a) + b;
        return String.valueOf(res);
    }
}
