/*
 * Creates the RoundInfo table when the shared database is first created, storing a game_id with
 * each auto-numbered round.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class RoundInfoHelper extends DatabaseHelper
{
        public RoundInfoHelper(Context context)
        {
                super(context);
        }

        public void onCreate(SQLiteDatabase db)
        {
                createRoundTable(db);
        }

        // **************************************************************************************************************
        // Create Round.
        // **************************************************************************************************************
        public void createRoundTable(SQLiteDatabase db)
        {
                // game_id is stored as TEXT without a foreign-key constraint; time defaults to the
                // insert moment in UTC through CURRENT_TIMESTAMP, and IF NOT EXISTS makes a repeat
                // call a no-op.
                final String ROUNDTABLE_CREATE =

                        "CREATE TABLE if not exists RoundInfo ("
                                + "round_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "game_id TEXT, "
                                + "time DATETIME DEFAULT CURRENT_TIMESTAMP);";

                db.execSQL(ROUNDTABLE_CREATE);
        }
}
