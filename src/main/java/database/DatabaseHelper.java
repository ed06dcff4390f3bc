/*
 * Base SQLite helper that the table helpers extend, so they all open the same iSmartScoreBoard.db
 * file at schema version 2 and share one upgrade path, while each subclass supplies its own
 * onCreate.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper
{
        public DatabaseHelper(Context context)
        {
                super(context,"iSmartScoreBoard.db",null, 2);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
                if(newVersion > oldVersion)
                {
                    db.beginTransaction();
                    boolean success = false;
                    switch (oldVersion)
                    {
                        case 1:  // DB version change from 1 to > 1 , meaning update the database
                            {
                                // Column isDiaplaySignalRoundScore is added in DB V2. For old data, need to add default value.
                                String strAlterTableSql = String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT %s",
                                        "GameInfo",
                                        "isDiaplaySignalRoundScore",
                                        Boolean.FALSE);
                                // With Boolean.FALSE formatted by %s, the statement reads ALTER
                                // TABLE GameInfo ADD COLUMN isDiaplaySignalRoundScore TEXT DEFAULT
                                // false.
                                db.execSQL(strAlterTableSql);
                                success = true;
                            }
                            break;
                    }

                    // Any old version other than 1 leaves success false, so the transaction ends
                    // without being marked successful and nothing is committed, and the stored
                    // version is set back to oldVersion.
                    if(success)
                    {
                        db.setTransactionSuccessful();
                    }
                    else
                    {
                        db.setVersion(oldVersion);
                    }

                    db.endTransaction();
                }
        }
}
