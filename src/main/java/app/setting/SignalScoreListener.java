/*
 * Persists the round-score display switch for the current game. It writes the flag to the
 * isDiaplaySignalRoundScore column of the row whose game_id matches, closes the database and
 * helper, and only then sets game.info.displayRoundScore.
 */
package app.setting;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import database.GameInfoHelper;
import setting.BaseSettingItemView;

/**
 * Stores the round-score display flag. HistoryAdapter reads displayRoundScore to show rounds won
 * instead of summed points.
 */
public final class SignalScoreListener implements BaseSettingItemView.CheckChangeListener {
    public final SettingFragment fragment;

    public SignalScoreListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(boolean checked) {
        Context context = fragment.context;
        String gameId = fragment.game.info.id;

        GameInfoHelper helper = new GameInfoHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        helper.createGameTable(db);

        ContentValues values = new ContentValues();
        // ContentValues binds the boolean as 1 or 0.
        values.put("isDiaplaySignalRoundScore", checked);
        // If no row matches, the update changes nothing and raises no error.
        db.update("GameInfo", values, "game_id=?", new String[]{String.valueOf(gameId)});
        db.close();
        helper.close();
        fragment.game.info.displayRoundScore = checked;
    }
}
