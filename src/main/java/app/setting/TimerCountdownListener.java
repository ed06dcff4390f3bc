/*
 * Applies a countdown time chosen in the time picker. It stops the game timer, sets it to the
 * chosen hours, minutes and seconds, and saves the resulting elapsedString in three places: as the
 * game time through GameRepository, in the TimeCountdownValue column of the GameInfo row, and in
 * game.info.countdownValue. The settings refresh runs last.
 */
package app.setting;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.scoreboard.data.GameRepository;
import app.scoreboard.util.GameTimer;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import database.GameInfoHelper;
import dialog.TimePickerDialog;

public final class TimerCountdownListener implements TimePickerDialog.TimeSetListener {
    public final CountdownClickListener owner;

    public TimerCountdownListener(CountdownClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(int hours, int minutes, int seconds) {
        // The timer is stopped before setElapsed, and all three reads of elapsedString come after
        // both of these calls.
        GameTimer.stopTimer();
        GameTimer.setElapsed(hours, minutes, seconds, 0);
        SettingFragment fragment = this.owner.fragment;
        GameRepository.updateGameTime(fragment.context, fragment.game.info.id, GameTimer.elapsedString());
        Context context = fragment.context;
        String gameId = fragment.game.info.id;
        String countdownValue = GameTimer.elapsedString();
        GameInfoHelper helper = new GameInfoHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        helper.createGameTable(db);

        ContentValues values = new ContentValues();
        values.put("TimeCountdownValue", countdownValue);
        db.update("GameInfo", values, "game_id=?", new String[]{String.valueOf(gameId)});
        db.close();
        helper.close();
        fragment.game.info.countdownValue = GameTimer.elapsedString();
        fragment.refreshSettings();
    }
}
