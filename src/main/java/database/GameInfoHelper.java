/*
 * Defines the GameInfo table and reads its rows back, sharing the database file and upgrade path
 * of DatabaseHelper.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GameInfoHelper extends DatabaseHelper
{
        public GameInfoHelper(Context context)
        {
                super(context);
        }

        public void onCreate(SQLiteDatabase db)
        {
                createGameTable(db);
        }

        /**
         * With args it returns the rows whose game_id equals args[0], bound to the single ?
         * placeholder, so args must hold exactly one value; with null it returns every game.
         */
        public Cursor queryGames(SQLiteDatabase db, String[] args)
        {
            String strSQL;

            if(args != null)
            {
                // Cursor columns come in this order, not table order: index 3 is ScoreStep and
                // index 4 is timeValue, and index 8 is the stored UTC timestamp converted to
                // device local time by SQLite's datetime modifier.
                strSQL = String.format("SELECT %s, %s, %s, %s, %s, %s, %s, %s, datetime(%s, 'localtime') FROM %s WHERE %s=?",
                        "game_id",
                        "name",
                        "isHalfGame",
                        "ScoreStep",
                        "timeValue",
                        "isDiaplaySignalRoundScore",
                        "isTimeCountdown",
                        "TimeCountdownValue",
                        "time",
                        "GameInfo",
                        "game_id");

                return db.rawQuery(strSQL, args);
            }
            else
            {
                strSQL = String.format("SELECT %s, %s, %s, %s, %s, %s, %s, %s, datetime(%s, 'localtime') FROM %s",
                        "game_id",
                        "name",
                        "isHalfGame",
                        "ScoreStep",
                        "timeValue",
                        "isDiaplaySignalRoundScore",
                        "isTimeCountdown",
                        "TimeCountdownValue",
                        "time",
                        "GameInfo");
                return db.rawQuery(strSQL, null);
            }
        }

        // **************************************************************************************************************
        // Create Game.
        // **************************************************************************************************************
        public void createGameTable(SQLiteDatabase db)
        {
                // Every column except game_id and time is TEXT, so flags and numbers are stored as
                // strings. isDiaplaySignalRoundScore is part of the fresh schema, so new installs
                // need no ALTER, and IF NOT EXISTS makes a repeat call a no-op.
                final String GAMETABLE_CREATE =

                        "CREATE TABLE if not exists GameInfo ("
                                + "game_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "name TEXT, "
                                + "isHalfGame TEXT, "
                                + "timeValue TEXT, "
                                + "ScoreStep TEXT, "
                                + "isDiaplaySignalRoundScore TEXT, "
                                + "isTimeCountdown TEXT, "
                                + "TimeCountdownValue TEXT, "
                                + "time DATETIME DEFAULT CURRENT_TIMESTAMP);";

                db.execSQL(GAMETABLE_CREATE);
        }
}
