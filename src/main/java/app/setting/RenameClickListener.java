package app.setting;

import android.view.View;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;

import app.ui.click.DebouncedClickListener;
import dialog.ConfirmDialog;

/**
 * Opens the rename dialog on the settings page, filled with the current team's name.
 */
public class RenameClickListener extends DebouncedClickListener {
    public final SettingFragment fragment;

    public RenameClickListener(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        String title = fragment.context.getString(R.string.title_game_name);
        String team = fragment.viewModel.team.name;
        ConfirmDialog dialog = new ConfirmDialog(title, team, 2, 3);
        dialog.L0(fragment.activity.getSupportFragmentManager(), "RenameDialog");
        // The callback is set after L0 is called; GameNameListener gets this listener as its
        // owner.
        dialog.textInputCallback = new GameNameListener(this);
    }
}
