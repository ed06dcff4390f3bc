/*
 * Persists the score step picked on a NumberPicker. Each nonzero value is written to the ScoreStep
 * column of the game's GameInfo row, copied to game.info.step and followed by a settings refresh.
 */
package app.setting;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.NumberPicker;

import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import database.GameInfoHelper;

public final class ScoreStepListener implements NumberPicker.OnValueChangeListener {
    public final TimerPickClickListener owner;

    public ScoreStepListener(TimerPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        // A value of 0 is ignored: nothing is stored, step keeps its old value and the screen is
        // not refreshed.
        if (newValue != 0) {
            SettingFragment fragment = this.owner.fragment;
            Context context = fragment.context;
            String gameId = fragment.game.info.id;
            String step = String.valueOf(newValue);
            GameInfoHelper helper = new GameInfoHelper(context);
            SQLiteDatabase db = helper.getReadableDatabase();
            helper.createGameTable(db);
            ContentValues values = new ContentValues();
            // The step is stored as text, e.g. picker value 5 becomes "5", both here and in
            // game.info.step.
            values.put("ScoreStep", step);
            db.update("GameInfo", values, "game_id=?", new String[]{String.valueOf(gameId)});
            db.close();
            helper.close();
            fragment.game.info.step = step;
            // The refresh comes after both the database update and the in-memory update.
            fragment.refreshSettings();
        }

    }
}
