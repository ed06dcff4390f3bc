/*
 * Opens a text-input confirm dialog, titled with the game-name string and prefilled with the
 * current game name. The typed name is handled by GameNameListener, which gets this listener as
 * its owner.
 */
package app.setting;

import android.view.View;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;

import app.ui.click.DebouncedClickListener;
import dialog.ConfirmDialog;

public class RenameClickListener extends DebouncedClickListener {
    public final SettingFragment fragment;

    public RenameClickListener(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        String title = fragment.context.getString(R.string.title_game_name);
        String team = fragment.game.info.name;
        // The numbers 2 and 3 are fixed arguments to ConfirmDialog. The tag "RenameDialog"
        // identifies the dialog in the activity's fragment manager.
        ConfirmDialog dialog = new ConfirmDialog(title, team, 2, 3);
        dialog.show(fragment.activity.getSupportFragmentManager(), "RenameDialog");
        // The callback is set after show is called; GameNameListener gets this listener as its
        // owner.
        dialog.inputResultListener = new GameNameListener(this);
    }
}
