/*
 * Reacts to the countdown switch by showing or hiding the countdown-time item. It then sets the
 * game's timeCountdown flag in memory and writes the same flag to the game's GameInfo row. The
 * in-memory flag changes before the database work starts, so it stays set even if that work
 * throws.
 */
package app.setting;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.galbelor.iscoreboard.control.SettingItemView;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import database.GameInfoHelper;
import setting.BaseSettingItemView;

public final class CountdownToggleListener implements BaseSettingItemView.CheckChangeListener {
    public final SettingFragment fragment;

    public CountdownToggleListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(boolean checked) {
        ViewGroup item = fragment.timeCountdownTimeItem;
        if (checked) {
            item.setVisibility(View.VISIBLE);
            ViewParent parent = fragment.timeCountdownTimeItem.getParent();
            SettingItemView countdownItem = fragment.timeCountdownTimeItem;
            // Passing the item as both the child and the focused view asks its parent to treat the
            // newly shown item as the focused child.
            parent.requestChildFocus(countdownItem, countdownItem);
        } else {
            item.setVisibility(View.GONE);
        }

        fragment.game.info.timeCountdown = checked;
        Context context = fragment.context;
        String gameId = fragment.game.info.id;
        GameInfoHelper helper = new GameInfoHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        helper.createGameTable(db);

        ContentValues values = new ContentValues();
        // ContentValues binds the boolean as 1 or 0.
        values.put("isTimeCountdown", checked);
        db.update("GameInfo", values, "game_id=?", new String[]{String.valueOf(gameId)});
        db.close();
        helper.close();
    }
}
