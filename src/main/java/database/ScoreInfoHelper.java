/*
 * Defines the ScoreInfo table, with one row per score entry tagged with game, team, round and
 * event ids, and reads those rows back either for one game or for all games.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ScoreInfoHelper extends DatabaseHelper
{
        public ScoreInfoHelper(Context context)
        {
                super(context);
        }

        public void onCreate(SQLiteDatabase db)
        {
                createScoreTable(db);
        }

        /**
         * Passing args filters on game_id through the single ? placeholder, so args needs exactly
         * one value, such as a game id string; null returns every score row.
         */
        public Cursor queryScores(SQLiteDatabase db, String[] args)
        {
            String strSQL;

            if(args != null)
            {
                // Columns appear in table order, and index 7 holds the UTC time column converted
                // to local time by datetime(..., 'localtime').
                strSQL = String.format("SELECT %s, %s, %s, %s, %s, %s, %s, datetime(%s, 'localtime') FROM %s WHERE %s=?",
                        "score_id",
                        "game_id",
                        "team_id",
                        "round_id",
                        "event_id",
                        "score",
                        "timecode",
                        "time",
                        "ScoreInfo",
                        "game_id");
                return db.rawQuery(strSQL, args);
            }
            else
            {
                strSQL = String.format("SELECT %s, %s, %s, %s, %s, %s, %s, datetime(%s, 'localtime') FROM %s",
                        "score_id",
                        "game_id",
                        "team_id",
                        "round_id",
                        "event_id",
                        "score",
                        "timecode",
                        "time",
                        "ScoreInfo");
                return db.rawQuery(strSQL, null);
            }

        }

        // **************************************************************************************************************
        // Create Score.
        // **************************************************************************************************************
        public void createScoreTable(SQLiteDatabase db)
        {
                // Every field except score_id and time is TEXT, including score and the id
                // references, so they compare as strings (for example "10" sorts before "2")
                // unless cast; IF NOT EXISTS keeps a repeat call from failing.
                final String SCORETABLE_CREATE =

                        "CREATE TABLE if not exists ScoreInfo ("
                                + "score_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "game_id TEXT, "
                                + "team_id TEXT, "
                                + "round_id TEXT, "
                                + "event_id TEXT, "
                                + "score TEXT, "
                                + "timecode TEXT, "
                                + "time DATETIME DEFAULT CURRENT_TIMESTAMP);";

                db.execSQL(SCORETABLE_CREATE);
        }
}
