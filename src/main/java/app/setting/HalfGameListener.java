/*
 * Writes the half-game switch to the isHalfGame column of the GameInfo row whose game_id matches,
 * and copies it to game.info.halfGame only after the database is closed. If no row has that id,
 * the update changes nothing, but the in-memory flag is still set.
 */
package app.setting;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import database.GameInfoHelper;
import setting.BaseSettingItemView;

public final class HalfGameListener implements BaseSettingItemView.CheckChangeListener {
    public final SettingFragment fragment;

    public HalfGameListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(boolean checked) {
        Context context = this.fragment.context;
        String gameId = this.fragment.game.info.id;
        GameInfoHelper helper = new GameInfoHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        helper.createGameTable(db);
        ContentValues values = new ContentValues();
        values.put("isHalfGame", checked);
        db.update("GameInfo", values, "game_id=?", new String[]{String.valueOf(gameId)});
        db.close();
        helper.close();
        this.fragment.game.info.halfGame = checked;
    }
}
