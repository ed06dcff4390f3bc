/*
 * Static helpers that read and write scoreboard data: game, round, team and score rows in SQLite
 * through the four *InfoHelper classes, and Bluetooth remote keys, the Bluetooth switch and
 * default team colors in SharedPreferences. They also turn remote key names into display labels,
 * count the rounds a team won, and provide generic helpers for system properties, sequences and
 * exceptions. No state is kept between calls. Database methods open an *InfoHelper, call its
 * create*Table method before querying or writing, map cursor rows to model objects by column
 * index, and close. getGame and getGamesWithRounds build a Game by calling getRounds, getTeams and
 * getScores in turn, and each of those opens its own connection.
 */
package app.scoreboard.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.galbelor.iscoreboard.R;

import app.model.Game;
import app.model.GameRecord;
import app.model.RoundKey;
import app.model.ScoreEntry;
import app.model.ScoreMeta;
import app.model.Team;
import database.GameInfoHelper;
import database.RoundInfoHelper;
import database.ScoreInfoHelper;
import database.TeamInfoHelper;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import stdlib.platform.reflect.AddSuppressedMethod;
import kotlin.ranges.IntRange;
import kotlin.sequences.ConstrainedOnceSequence;
import stdlib.sequences.IteratorSequence;
import kotlin.sequences.Sequence;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GameRepository {
    /**
     * Compares key against each remote setting string resource in turn and builds the label from
     * other resources, joining title and action with one space, so the left-add key gives
     * title_left + " " + add_score. A key that matches none of them, including null (equals(null)
     * is false), returns the empty string.
     */
    public static
    String getRemoteActionLabel(Context context, String key) {
        String result = "";
        if (context.getString(R.string.Setting_Remote_LEFT_ADD)
                .equals(key))
            result = context.getString(R.string.title_left) + " " +
                    context.getString(R.string.add_score);
        else if (context.getString(R.string.Setting_Remote_LEFT_MINUS)
                .equals(key))
            result = context.getString(R.string.title_left) + " " +
                    context.getString(R.string.minus_score);
        else if (context.getString(R.string.Setting_Remote_RIGHT_ADD)
                .equals(key))
            result = context.getString(R.string.title_right) + " " +
                    context.getString(R.string.add_score);
        else if (context.getString(R.string.Setting_Remote_RIGHT_MINUS)
                .equals(key))
            result = context.getString(R.string.title_right) + " " +
                    context.getString(R.string.minus_score);
        else if (context.getString(R.string.Setting_Remote_TIMER)
                .equals(key))
            result = context.getString(R.string.start_and_pause);
        else if (context.getString(R.string.Setting_Remote_TIMER_RESET)
                .equals(key))
            result = context.getString(R.string.title_timer) + " " +
                    context.getString(R.string.title_dialog_reset);
        else if (context.getString(R.string.Setting_Remote_GAME_NEXT_ROUND)
                .equals(key))
            result = context.getString(R.string.next_round);
        else if (context.getString(R.string.Setting_Remote_GAME_SOUND)
                .equals(key))
            result = context.getString(R.string.title_sound);

        return result;
    }
    /**
     * Returns every entry of the "Setting_Bluetooth_Key" preferences file, mapping each key name
     * to its stored code.
     */
    public static Map<String, ?> getBluetoothKeys(Context context) {
        return context.getSharedPreferences("Setting_Bluetooth_Key",
                Context.MODE_PRIVATE).getAll();
    }

    /**
     * Scans the key preferences and returns the first entry whose value unboxes to value, or null
     * if none matches. Every stored value must be an Integer: any other type throws
     * ClassCastException and a null value throws NullPointerException. When two entries hold the
     * same code, which one is returned depends on the map's iteration order.
     */
    public static Map.Entry<String, ?>
    findKeyEntryByValue(Context context, int value) {
        for (Map.Entry<String, ?> entry : context
                .getSharedPreferences("Setting_Bluetooth_Key",
                        Context.MODE_PRIVATE).getAll().entrySet())
            if (value == (Integer) entry.getValue())
                return entry;

        return null;
    }

    /**
     * keyCode is autoboxed to Integer, so only Integer entries with an equal value match.
     */
    public static boolean hasKeyValue(Context context, int keyCode) {
        return context.getSharedPreferences("Setting_Bluetooth_Key",
                Context.MODE_PRIVATE).getAll().containsValue(keyCode);
    }

    /**
     * Returns false when the "Enable" flag has never been written.
     */
    public static boolean isBluetoothEnabled(Context context) {
        return context.getSharedPreferences("Setting_Bluetooth",
                Context.MODE_PRIVATE).getBoolean("Enable", false);
    }

    public static void setBluetoothEnabled(Context context, boolean enable) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences("Setting_Bluetooth",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("Enable", enable);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following isBluetoothEnabled already sees the new value.
        editor.apply();
    }


    /**
     * Deletes the game only when it has exactly one round and no scores at all. For example,
     * roundCount 1 and scoreCount 0 deletes it, while roundCount 2 or any score keeps it.
     * deleteGame removes only the GameInfo row.
     */
    public static void removeGameIfUnused(Context context, String gameID) {
        ScoreInfoHelper scoreInfoHelper = new ScoreInfoHelper(context);
        SQLiteDatabase scoreDB = scoreInfoHelper.getReadableDatabase();
        String[] gameIDArg = new String[]{gameID};
        String selection = "game_id=?";
        scoreInfoHelper.createScoreTable(scoreDB);
        long scoreCount = DatabaseUtils.queryNumEntries(scoreDB,
                "ScoreInfo",
                selection, gameIDArg);
        // The score database is closed before the round database is opened, because each helper
        // manages its own connection.
        scoreDB.close();

        RoundInfoHelper roundInfoHelper = new RoundInfoHelper(context);
        SQLiteDatabase roundDB = roundInfoHelper.getReadableDatabase();
        roundInfoHelper.createRoundTable(roundDB);
        long roundCount = DatabaseUtils.queryNumEntries(roundDB,
                "RoundInfo",
                selection, gameIDArg);
        roundDB.close();

        if ((int) roundCount == 1 && (int) scoreCount == 0)
            deleteGame(context, gameID);
    }

    /**
     * Deletes the GameInfo row with the given id. The id is bound as an argument to the
     * placeholder, not pasted into the SQL.
     */
    public static void deleteGame(Context context, String gameId) {
        GameInfoHelper gameInfoHelper = new GameInfoHelper(context);
        SQLiteDatabase gameDB = gameInfoHelper.getReadableDatabase();
        gameInfoHelper.createGameTable(gameDB);
        String gameWhereSentence = "DELETE FROM GameInfo WHERE game_id=? ";
        gameDB.execSQL(gameWhereSentence, new Object[]{gameId});
        gameDB.close();
        gameInfoHelper.close();
    }

    /**
     * Team colors are stored as strings. The default is the team_a color resource's ARGB int in
     * decimal, so callers must parse it back to an int. An opaque color has alpha 0xFF, so its int
     * and the default string are negative.
     */
    public static String getTeamAColor(Context context) {
        return context.getSharedPreferences(
                "Setting_TeamColor",
                Context.MODE_PRIVATE
        ).getString(
                "TeamAColor",
                String.valueOf(context.getColor(R.color.team_a))
        );
    }

    /**
     * Same storage and default rule as getTeamAColor, using the "TeamBColor" key and the team_b
     * resource.
     */
    public static String getTeamBColor(Context context) {
        return context.getSharedPreferences(
                "Setting_TeamColor",
                Context.MODE_PRIVATE
        ).getString(
                "TeamBColor",
                String.valueOf(context.getColor(R.color.team_b))
        );
    }

    /**
     * Counts the rounds in which team's total is strictly greater than the combined total of every
     * other team's entries; a tie is not a win. Scores must be grouped so that entries of one
     * round are adjacent, and roundKeys must be non-empty whenever scores is. Each score must
     * parse as an int, otherwise NumberFormatException is thrown. The round whose id matches the
     * last round key counts only when isFinished is true. Example: r1 A3 B1, r2 A0 B2, r3 A5 with
     * r3 last gives 1 when unfinished and 2 when finished.
     */
    public static int countRoundsWon(
            List<ScoreEntry> scores,
            List<RoundKey> roundKeys,
            Team team,
            boolean isFinished
    ) {
        int roundWonCount = 0;
        if (scores.size() > 0) {
            String previousRoundId = scores.get(0).roundId;
            String lastRoundId = roundKeys.get(
                    roundKeys.size() - 1).id;
            int roundTotalA = 0;
            int roundTotalB = 0;
            for (int i = 0; i < scores.size(); i++) {
                ScoreEntry score = scores.get(i);
                if (score.teamId.equals(team.id))
                    roundTotalA += Integer.parseInt(score.score);
                else
                    roundTotalB += Integer.parseInt(score.score);

                // At a round boundary the current entry belongs to the round being closed, so this
                // flag describes that round.
                boolean isLastRound = score.roundId.equals(lastRoundId);
                // The end-of-list test comes first so that scores.get(i + 1) is never read past
                // the last index.
                if (i == scores.size() - 1 ||
                        !previousRoundId.equals(scores.get(i + 1).roundId)
                ) {
                    if ((!isLastRound && roundTotalA > roundTotalB)
                            || (isLastRound && isFinished && roundTotalA > roundTotalB)
                    )
                        roundWonCount++;

                    // Moves previousRoundId to the next round, except after the final entry, which
                    // has no successor.
                    if (scores.size() != i + 1)
                        previousRoundId = scores.get(i + 1).roundId;

                    // Totals restart at zero for the next round.
                    roundTotalA = 0;
                    roundTotalB = 0;
                }
            }
        }

        return roundWonCount;
    }

    /**
     * Inserts a RoundInfo row that sets only game_id, then re-reads all of the game's rounds
     * through getRounds, which opens its own connection. The returned list includes the new round.
     */
    public static List<RoundKey> insertRound(Context context, String gameID) {
        RoundInfoHelper roundInfoHelper = new RoundInfoHelper(context);
        SQLiteDatabase roundDB = roundInfoHelper.getReadableDatabase();
        roundInfoHelper.createRoundTable(roundDB);
        ContentValues contentValues = new ContentValues();
        contentValues.put("game_id", gameID);
        roundDB.insert("RoundInfo",
                null, contentValues);

        List<RoundKey> newRoundKeys = getRounds(context, new String[]{gameID});
        roundDB.close();
        roundInfoHelper.close();
        return newRoundKeys;
    }

    /**
     * Inserts a team row, then re-reads the game's teams and returns the last one in getTeams
     * order. If the read finds no teams, a new empty Team is returned.
     */
    public static Team insertTeam(
            Context context,
            String gameID,
            String name,
            String color
    ) {
        TeamInfoHelper teamInfoHelper = new TeamInfoHelper(context);
        SQLiteDatabase teamDB = teamInfoHelper.getReadableDatabase();
        teamInfoHelper.createTeamTable(teamDB);
        ContentValues teamValues = new ContentValues();
        teamValues.put("game_id", gameID);
        teamValues.put("name", name);
        teamValues.put("color", color);
        teamDB.insert("TeamInfo",
                null, teamValues);

        List<Team> newTeams = getTeams(context, new String[]{gameID});
        Team returnTeam = new Team();
        if (newTeams.size() > 0)
            returnTeam = newTeams.get(newTeams.size() - 1);

        teamDB.close();
        teamInfoHelper.close();
        return returnTeam;
    }

    /**
     * Reads the game row with the given id into a GameRecord, then adds all of its rounds and
     * scores and the last two teams in getTeams order. Returns null when no row is found. The
     * scores are fetched with teamIds null, so getScores uses the helper's queryScores path.
     */
    public static Game getGame(Context context, String gameID) {
        String[] queryField = new String[]{gameID};
        GameInfoHelper gameInfoHelper = new GameInfoHelper(context);
        SQLiteDatabase gameDB =
                gameInfoHelper.getReadableDatabase();
        gameInfoHelper.createGameTable(gameDB);
        Cursor cursor = gameInfoHelper.queryGames(
                gameDB, queryField
        );

        GameRecord gameRecord = null;
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                // Flag columns hold strings, and parseFlag treats only "1" as true. Columns 0, 1,
                // 3, 4, 7 and 8 are passed through unchanged.
                boolean isHalfGame = parseFlag(cursor.getString(2));
                boolean isDisplayRoundScore = parseFlag(cursor.getString(5));
                boolean isTimeCountdown = parseFlag(cursor.getString(6));
                gameRecord = new GameRecord(
                        cursor.getString(0),
                        cursor.getString(1),
                        isHalfGame,
                        cursor.getString(3),
                        cursor.getString(4),
                        isDisplayRoundScore,
                        isTimeCountdown,
                        cursor.getString(7),
                        cursor.getString(8)
                );
            }
            cursor.close();
            gameInfoHelper.close();
        }
        if (gameRecord != null) {
            List<RoundKey> roundKeys = getRounds(context, queryField);
            List<Team> teams = getTeams(context, queryField);
            List<Team> recentTeams = new ArrayList<>();
            // Requires at least two teams for the game; with fewer, get throws
            // IndexOutOfBoundsException.
            recentTeams.add(teams.get(teams.size() - 2));
            recentTeams.add(teams.get(teams.size() - 1));
            List<ScoreEntry> scoreEntries = getScores(context, queryField, null);
            return new Game(gameRecord, roundKeys, recentTeams, scoreEntries);
        }
        else
            return null;
    }

    /**
     * Builds one Game per stored game record, with all of its rounds and teams and only the scores
     * of those teams. A null context gives an empty list. Every game costs a round, a team and a
     * score query on top of the one records query. A game with no teams gets an empty teamIds
     * array, which makes getScores fall back to querying by game id alone.
     */
    public static List<Game> getGamesWithRounds(Context context) {
        List<Game> games = new ArrayList<>();
        if (context != null) {
            List<GameRecord> gameRecords = getGameRecords(context);
            for (int i=0; i<gameRecords.size(); i++) {
                GameRecord gameRecord = gameRecords.get(i);
                String[] queryField = new String[]{gameRecord.id};
                List<RoundKey> roundKeys = getRounds(context, queryField);
                List<Team> teams = getTeams(context, queryField);
                List<ScoreEntry> scoreEntries = new ArrayList<>();
                String[] teamIds = new String[teams.size()];
                for (int j=0; j<teams.size(); j++)
                    teamIds[j] = teams.get(j).id;

                scoreEntries.addAll(getScores(
                        context,
                        new String[] {gameRecord.id},
                        teamIds
                ));
                Game game = new Game(gameRecord, roundKeys, teams, scoreEntries);
                games.add(game);
            }
        }
        return games;
    }

    /**
     * Reads every GameInfo row (queryGames is passed null arguments) in cursor order. It uses the
     * same column-to-GameRecord mapping and parseFlag handling as getGame. A null cursor gives an
     * empty list.
     */
    public static List<GameRecord> getGameRecords(Context context) {
        List<GameRecord> records = new ArrayList<>();
        GameInfoHelper gameInfoHelper = new GameInfoHelper(context);
        SQLiteDatabase gameDB = gameInfoHelper.getReadableDatabase();
        gameInfoHelper.createGameTable(gameDB);
        Cursor cursor = gameInfoHelper.queryGames(
                gameDB, null
        );

        GameRecord gameRecord;
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                boolean isHalfGame = parseFlag(cursor.getString(2));
                boolean isDisplayRoundScore = parseFlag(cursor.getString(5));
                boolean isTimeCountdown = parseFlag(cursor.getString(6));
                gameRecord = new GameRecord(
                        cursor.getString(0),
                        cursor.getString(1),
                        isHalfGame,
                        cursor.getString(3),
                        cursor.getString(4),
                        isDisplayRoundScore,
                        isTimeCountdown,
                        cursor.getString(7),
                        cursor.getString(8)
                );
                records.add(gameRecord);

                // Advancing at the end of the loop body keeps the cursor on row i while that row
                // is read.
                cursor.moveToNext();
            }
            cursor.close();
            gameInfoHelper.close();
        }

        return records;
    }

    /**
     * Collects column 1 (the name passed to GameRecord) of every game row in cursor order. A null
     * cursor gives an empty list.
     */
    public static List<String> getGameNames(Context context) {
        List<String> gameNames = new ArrayList<>();
        GameInfoHelper gameInfoHelper = new GameInfoHelper(context);
        SQLiteDatabase gameDB = gameInfoHelper.getReadableDatabase();
        gameInfoHelper.createGameTable(gameDB);
        Cursor cursor = gameInfoHelper.queryGames(
                gameDB, null
        );

        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                gameNames.add(cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();
            gameInfoHelper.close();
        }

        return gameNames;
    }

    /**
     * Returns the game's rounds in the order SQLite yields them. queryField must hold exactly one
     * value for the single placeholder. datetime(time, 'localtime') turns the stored time into a
     * local "YYYY-MM-DD HH:MM:SS" string, and that string becomes the third RoundKey field.
     */
    public static List<RoundKey> getRounds(Context context, String[] queryField) {
        List<RoundKey> rounds = new ArrayList<>();
        RoundInfoHelper roundInfoHelper = new RoundInfoHelper(context);
        SQLiteDatabase roundDB =
                roundInfoHelper.getReadableDatabase();
        roundInfoHelper.createRoundTable(roundDB);
        String roundWhereSentence = String.format(
                "SELECT %s, %s, datetime(%s, 'localtime') " +
                        "FROM %s WHERE %s=?",
                "round_id",
                "game_id",
                "time",
                "RoundInfo",
                "game_id"
        );
        Cursor cursor = roundDB.rawQuery(roundWhereSentence, queryField);

        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                RoundKey roundKey = new RoundKey(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2)
                );
                rounds.add(roundKey);

                cursor.moveToNext();
            }
            cursor.close();
            roundInfoHelper.close();
        }

        return rounds;
    }

    /**
     * Returns score rows whose columns are in the order readScore expects. With gameIds null no
     * query runs and the list is empty. Ids are written into the SQL text as literals: gameIds
     * joined with AND, teamIds with OR. For example, gameIds {"3"} and teamIds {"5"} give "WHERE
     * game_id=3 AND team_id=5". A null or empty teamIds leaves the team clause empty, and the
     * helper's queryScores is used instead.
     */
    public static List<ScoreEntry> getScores(
            Context context,
            String[] gameIds,
            String[] teamIds
    ) {
        List<ScoreEntry> scoreEntries = new ArrayList<>();

        ScoreInfoHelper scoreInfoHelper = new ScoreInfoHelper(context);
        SQLiteDatabase scoreDB =
                scoreInfoHelper.getReadableDatabase();
        scoreInfoHelper.createScoreTable(scoreDB);
        Cursor cursor = null;
        if (gameIds != null) {
            String gameSelection = "";
            for (int i=0; i<gameIds.length; i++) {
                gameSelection += "game_id=" + gameIds[i];
                if (i != gameIds.length - 1)
                    gameSelection += " AND ";
            }
            String teamSelection = "";
            if (teamIds != null) {
                for (int i=0; i<teamIds.length; i++) {
                    teamSelection += "team_id=" + teamIds[i];
                    if (i != teamIds.length - 1)
                        teamSelection += " OR ";
                }
            }
            if (!teamSelection.equals("")) {
                String queryScoreSentence = String.format(
                        "SELECT %s, %s, %s, %s, %s, %s, %s, datetime(%s, 'localtime') " +
                                "FROM %s WHERE %s AND %s ",
                        "score_id",
                        "game_id",
                        "team_id",
                        "round_id",
                        "event_id",
                        "score",
                        "timecode",
                        "time",
                        "ScoreInfo",
                        gameSelection,
                        teamSelection
                );
                cursor = scoreDB.rawQuery(queryScoreSentence, null);
            }
            else
                cursor = scoreInfoHelper.queryScores(
                        scoreDB, gameIds
                );
        }
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                ScoreEntry aScoreEntry = readScore(cursor);
                scoreEntries.add(aScoreEntry);

                cursor.moveToNext();
            }
            cursor.close();
            scoreInfoHelper.close();
        }

        return scoreEntries;
    }

    /**
     * The cursor must be positioned on a row whose columns are score_id, game_id, team_id,
     * round_id, event_id, score, timecode and local time. Column 4 is not read; a new empty
     * ScoreMeta takes its place.
     */
    public static ScoreEntry readScore(Cursor cursor) {
        ScoreMeta scoreMeta = new ScoreMeta();
        return new ScoreEntry(
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                scoreMeta,
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7)
        );
    }

    /**
     * Despite taking an array, the single "game_id=?" placeholder means gameIds must hold exactly
     * one id. There is no orderBy, so teams come back in whatever order SQLite returns, and
     * insertTeam and getGame rely on that order.
     */
    public static List<Team> getTeams(Context context, String[] gameIds) {
        List<Team> teams = new ArrayList<>();

        TeamInfoHelper teamInfoHelper = new TeamInfoHelper(context);
        SQLiteDatabase teamDB =
                teamInfoHelper.getReadableDatabase();
        teamInfoHelper.createTeamTable(teamDB);
        Cursor cursor = teamDB.query(
                "TeamInfo",
                //String table
                new String[]{
                        "team_id",
                        "game_id",
                        "name",
                        "color"
                },
                //String[] columns
                "game_id=?",
                //String selection
                gameIds,
                //String[] selectionArgs
                null,
                //String groupBy,
                null,
                //String having,
                null
                //String orderBy
        );
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                Team team = new Team(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)
                );
                teams.add(team);

                cursor.moveToNext();
            }
            cursor.close();
            teamInfoHelper.close();
        }

        return teams;
    }

    public static void updateGameName(Context context, Game game, String newName) {
        String gameId = game.info.id;
        // The in-memory name is changed before the database write, so the Game shows the new name
        // even if the update matches no row.
        game.info.name = newName;
        GameInfoHelper gameInfoHelper = new GameInfoHelper(context);
        SQLiteDatabase gameDB = gameInfoHelper.getReadableDatabase();
        gameInfoHelper.createGameTable(gameDB);
        ContentValues values = new ContentValues();
        values.put("name", newName);
        // The id is written into the where clause as a literal, so it must be a bare numeric
        // string for the match to work.
        gameDB.update(
                "GameInfo",
                values,
                "game_id=" + gameId,
                null
        );
        gameDB.close();
        gameInfoHelper.close();
    }

    /**
     * Changes the color column of the single team whose id is written literally into the where
     * clause.
     */
    public static void updateTeamColor(Context context, String teamId, String newColor) {
        TeamInfoHelper teamInfoHelper = new TeamInfoHelper(context);
        SQLiteDatabase teamDB = teamInfoHelper.getReadableDatabase();
        teamInfoHelper.createTeamTable(teamDB);
        ContentValues values = new ContentValues();
        values.put("color", newColor);
        teamDB.update(
                "TeamInfo",
                values,
                "team_id=" + teamId,
                null
        );
        teamDB.close();
        teamInfoHelper.close();
    }

    /**
     * Writes the new value to the timeValue column of the game's row. The Game object is not
     * touched, unlike in updateGameName.
     */
    public static void updateGameTime(Context context, String gameId, String newTimeValue) {
        GameInfoHelper gameInfoHelper = new GameInfoHelper(context);
        SQLiteDatabase gameDB = gameInfoHelper.getReadableDatabase();
        gameInfoHelper.createGameTable(gameDB);
        ContentValues values = new ContentValues();
        values.put("timeValue", newTimeValue);
        gameDB.update(
                "GameInfo",
                values,
                "game_id=" + gameId,
                null
        );
        gameDB.close();
        gameInfoHelper.close();
    }

    /**
     * Only the exact string "1" is true; "0", "true" and "" are false, and a null flag throws
     * NullPointerException.
     */
    public static boolean parseFlag(String flag) {
        boolean result = false;
        if (flag.equals("1"))
            result = true;

        return result;
    }

    /**
     * Returns defaultValue when the property is unset or unreadable. Otherwise the value must be a
     * signed decimal long within minValue..maxValue, or IllegalStateException is thrown. Digits
     * are accumulated as a negative number so that Long.MIN_VALUE, whose magnitude is one more
     * than Long.MAX_VALUE, can be parsed. For example, "-12" gives -1 and then -12, which is kept;
     * "+7" gives -7, which is negated to 7.
     */
    public static final long getSystemPropertyLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        String value = getSystemProperty(propertyName);
        if (value != null) {
            checkRadix(10);
            int length = value.length();
            Long parsed = null;
            // Parses the value as a decimal long; parsed stays null when it is not a valid number
            parse:
            if (length != 0) {
                int start = 0;
                char firstChar = value.charAt(0);
                boolean isNegative = false;
                long limit = -Long.MAX_VALUE;
                // A first character below '0' can only be a sign. A lone sign, or any other
                // character, leaves parsed null.
                if (firstChar < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    if (firstChar == '-') {
                        isNegative = true;
                        // Negative values may reach Long.MIN_VALUE, so the limit is one lower than
                        // for positive values.
                        limit = Long.MIN_VALUE;
                        start = 1;
                    } else if (firstChar == '+') {
                        start = 1;
                    } else {
                        break parse;
                    }
                }
                long result = 0L;
                // -Long.MAX_VALUE / 36
                long limitBeforeMultiply = -256204778801521550L;
                for (int i = start; i < length; i++) {
                    int digit = Character.digit((int) value.charAt(i), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // When result passes the coarse bound, the bound is replaced once by the exact
                    // limit / 10. If result is still below that, the next multiply by ten would
                    // overflow, so parsing stops.
                    if (result < limitBeforeMultiply) {
                        if (limitBeforeMultiply != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (result < limitBeforeMultiply) {
                            break parse;
                        }
                    }
                    result *= 10;
                    // Subtracting digit would go below limit, so the value does not fit in a long.
                    if (result < limit + digit) {
                        break parse;
                    }
                    result -= digit;
                }
                // result is zero or negative here. It is negated for positive input and kept for
                // input that began with '-'.
                parsed = isNegative ? result : -result;
            }
            if (parsed == null) {
                throw new IllegalStateException("System property '" + propertyName + "' has unrecognized value '" + value + "'");
            }
            long propertyValue = parsed;
            // The range is inclusive at both ends, so a value equal to minValue or maxValue is
            // accepted.
            if (minValue > propertyValue || maxValue < propertyValue) {
                throw new IllegalStateException("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + propertyValue + "'");
            }
            return propertyValue;
        }
        return defaultValue;
    }

    /**
     * Returns null both when the property is unset and when reading it throws SecurityException.
     */
    public static final String getSystemProperty(String propertyName) {
        String value = null;
        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {}
        return value;
    }

    // Bits 4 and 8 of mask select the default minimum and maximum
    public static int getSystemPropertyIntDefaults(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object unused) {
        // With mask 12 the range becomes 1..Integer.MAX_VALUE. Because every bound here fits in an
        // int, the parsed long always fits and the cast to int loses nothing.
        return (int) getSystemPropertyLong(propertyName, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    // Bits 4 and 8 of mask select the default minimum and maximum
    public static long getSystemPropertyLongDefaults(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object unused) {
        // With mask 4 the minimum becomes 1L while maxValue is kept. A mask with neither bit set
        // uses the given bounds unchanged.
        return getSystemPropertyLong(propertyName, defaultValue, (mask & 4) != 0 ? 1L : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    /**
     * sequence must be a ConstrainedOnceSequence, such as one from asSequence; any other Sequence
     * throws ClassCastException. Iterating consumes it, so a second call on the same sequence
     * fails.
     */
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList<T> list = new ArrayList<>();
        for (Iterator<? extends T> iterator = ((ConstrainedOnceSequence<? extends T>) sequence).iterator(); iterator.hasNext();) {
            T element = iterator.next();
            list.add(element);
        }
        return CollectionsKt.optimizeReadOnlyList(list);
    }

    /**
     * Does nothing when both arguments are the same object, because a throwable cannot suppress
     * itself, or when the reflected addSuppressed method is unavailable. Anything thrown by the
     * reflective call is rethrown unchanged through sneakyThrow.
     */
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        try {
            if (throwable != exception) {
                Method method = AddSuppressedMethod.method;
                if (method != null) {
                    method.invoke(throwable, exception);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps the iterator so the result can be iterated only once. The returned value is a
     * ConstrainedOnceSequence, which is the type toList accepts.
     */
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        IteratorSequence<T> sequence = new IteratorSequence<>(iterator);
        return (Object) sequence instanceof ConstrainedOnceSequence ? (ConstrainedOnceSequence<T>) (Object) sequence : new ConstrainedOnceSequence<>(sequence);
    }

    /**
     * Equal chars always match. With ignoreCase, the upper-case forms are compared and then the
     * lower-case forms, covering letters whose case mappings are not one-to-one. For example, 'a'
     * and 'A' match only when ignoreCase is true.
     */
    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    public static final String getSimpleClassName(Object object) {
        // An anonymous class yields an empty simple name.
        return object.getClass().getSimpleName();
    }

    public static final String getHexAddress(Object object) {
        // Formats the identity hash code in lowercase hex without padding, so 255 becomes "ff".
        return Integer.toHexString(System.identityHashCode(object));
    }

    /**
     * A negative remainder is shifted up by divisor, so -7 and 3 give -1 + 3 = 2. With a positive
     * divisor the result lies in 0..divisor-1. A zero divisor throws ArithmeticException.
     */
    public static final int floorMod(int dividend, int divisor) {
        int remainder = dividend % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static final int checkRadix(int radix) {
        // Accepts radix 2 through 36 inclusive and returns it unchanged.
        if (2 > radix || 36 < radix) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
        return radix;
    }

    public static final Object createFailure(Throwable exception) {
        // Wraps the exception in a Result.Failure, which callers receive typed as Object.
        return new Result.Failure(exception);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns normally.
        throw (T) thrown;
    }
}
