/*
 * Opens a time picker for the game's countdown when its setting row is tapped, prefilled from the
 * stored countdown value. The dialog then gets a TimerCountdownListener that receives this
 * listener as its owner.
 */
package app.setting;

import android.view.View;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;

import app.ui.click.DebouncedClickListener;
import dialog.TimePickerDialog;
import app.scoreboard.util.GameTimer;

public class CountdownClickListener extends DebouncedClickListener {
    public final SettingFragment fragment;

    public CountdownClickListener(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Show and set the time on dialog
        int time = Integer.parseInt(fragment.game.info.countdownValue);
        String[] parts = GameTimer.splitTime(time);
        TimePickerDialog dialog = new TimePickerDialog(fragment.context,
                fragment.context.getString(R.string.title_countdown_timer),
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        dialog.show();

        // Attach callback to dialog
        dialog.listener = new TimerCountdownListener(this);
    }
}
