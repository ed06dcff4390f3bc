package app.setting;

import app.scoreboard.data.GameRepository;
import app.scoreboard.util.GameTimer;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import dialog.TimePickerDialog;

import java.util.Objects;

/**
 * Applies a time picked in the edit-timer dialog. The timer was already stopped by
 * TimerMenuListener.
 */
public final class TimerSetListener implements TimePickerDialog.TimeSetListener {
    public final TimerMenuClickListener owner;

    public TimerSetListener(TimerMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(int hours, int minutes, int seconds) {
        TimerMenuClickListener owner = this.owner;
        Objects.requireNonNull(owner);
        GameTimer.formatHms(hours, minutes, seconds);
        // elapsedString() is read after setElapsed, both for the stored game time and for
        // game.info.elapsedTime.
        GameTimer.setElapsed(hours, minutes, seconds, 0);
        SettingFragment fragment = owner.fragment;
        GameRepository.updateGameTime(fragment.context, fragment.game.info.id, GameTimer.elapsedString());
        owner.fragment.game.info.elapsedTime = GameTimer.elapsedString();
        owner.fragment.refreshSettings();
    }
}
