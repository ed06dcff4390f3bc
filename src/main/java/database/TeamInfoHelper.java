/*
 * Creates the TeamInfo table, which holds a name and color for each team under a game, when the
 * shared database is first created.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class TeamInfoHelper extends DatabaseHelper
{
        public TeamInfoHelper(Context context)
        {
                super(context);
        }

        public void onCreate(SQLiteDatabase db)
        {
                createTeamTable(db);
        }

        // **************************************************************************************************************
        // Create Team.
        // **************************************************************************************************************
        public void createTeamTable(SQLiteDatabase db)
        {
                // team_id is auto-numbered; game_id, name and color are all TEXT, and IF NOT
                // EXISTS makes a repeat call a no-op.
                final String TEAMTABLE_CREATE =

                        "CREATE TABLE if not exists TeamInfo ("
                                + "team_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "game_id TEXT, "
                                + "name TEXT, "
                                + "color TEXT);";

                db.execSQL(TEAMTABLE_CREATE);
        }
}
