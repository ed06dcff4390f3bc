/*
 * Opens a slider dialog prefilled with the game's step, parsed from formatStep(true), and hands
 * the chosen value to a ScoreStepListener owned by this listener.
 */
package app.setting;

import android.view.View;

import com.galbelor.iscoreboard.ui.setting.SettingFragment;

import app.ui.click.DebouncedClickListener;
import dialog.SliderDialog;

public class TimerPickClickListener extends DebouncedClickListener {
    public final SettingFragment fragment;

    public TimerPickClickListener(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Set the selected value and range on the slider dialog
        int value = Integer.parseInt(fragment.game.info.formatStep(true));
        SliderDialog dialog = new SliderDialog(fragment.context,
                new ScoreStepListener(this), 50, 1, value);
        // The value is set on the picker again right after construction. 50 and 1 are fixed
        // arguments to SliderDialog.
        dialog.picker.setValue(value);
        dialog.show();
    }
}
