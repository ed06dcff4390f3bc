/*
 * Applies a time picked from the timer menu's edit item. It sets the game timer to the chosen
 * value, saves it as the game time through GameRepository, copies it to game.info.elapsedTime and
 * refreshes settings. It does not stop the timer itself, because TimerMenuListener stopped it
 * before opening the picker.
 */
package app.setting;

import app.scoreboard.data.GameRepository;
import app.scoreboard.util.GameTimer;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import dialog.TimePickerDialog;

public final class TimerSetListener implements TimePickerDialog.TimeSetListener {
    public final TimerMenuClickListener owner;

    public TimerSetListener(TimerMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(int hours, int minutes, int seconds) {
        // elapsedString() is read after setElapsed, both for the stored game time and for
        // game.info.elapsedTime.
        GameTimer.setElapsed(hours, minutes, seconds, 0);
        SettingFragment fragment = this.owner.fragment;
        GameRepository.updateGameTime(fragment.context, fragment.game.info.id, GameTimer.elapsedString());
        fragment.game.info.elapsedTime = GameTimer.elapsedString();
        fragment.refreshSettings();
    }
}
