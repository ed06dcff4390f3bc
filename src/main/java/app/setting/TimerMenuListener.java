/*
 * Handles the timer bottom sheet, where every item click first stops the game timer. Edit opens a
 * TimePickerDialog seeded from the first three timerValues entries and hands the picked time to a
 * TimerSetListener. Reset restarts the timer for the current game and refreshes settings. Any
 * other item only stops the timer.
 */
package app.setting;

import android.content.Context;
import android.view.MenuItem;

import app.model.CurrentGame;
import app.scoreboard.util.GameTimer;
import com.galbelor.iscoreboard.R;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import dialog.TimePickerDialog;

public final class TimerMenuListener implements BottomSheetItemClickListener {
    public final TimerMenuClickListener owner;
    public final String[] timerValues;

    public TimerMenuListener(TimerMenuClickListener owner, String[] timerValues) {
        this.owner = owner;
        this.timerValues = timerValues;
    }

    @Override
    public final void onBottomSheetItemClick(MenuItem item) {
        GameTimer.stopTimer();
        if (item.getItemId() == R.id.navigation_edit) {
            Context context = owner.fragment.context;
            // timerValues needs at least three numeric strings, or this line throws before the
            // dialog is shown.
            TimePickerDialog dialog = new TimePickerDialog(context, context.getString(R.string.title_edit_timer), Integer.parseInt(timerValues[0]), Integer.parseInt(timerValues[1]), Integer.parseInt(timerValues[2]));
            dialog.show();
            dialog.listener = new TimerSetListener(owner);
        } else if (item.getItemId() == R.id.navigation_reset) {
            GameTimer.startTimer(owner.fragment.context, CurrentGame.get());
            owner.fragment.refreshSettings();
        }

    }
}
