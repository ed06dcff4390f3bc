/*
 * Receives the text from the rename dialog. Only an OK result renames the game through
 * GameRepository and refreshes the settings screen; any other result drops the text.
 */
package app.setting;

import app.scoreboard.data.GameRepository;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import dialog.ConfirmDialog;

public final class GameNameListener implements ConfirmDialog.TextInputCallback {
    public final RenameClickListener owner;

    public GameNameListener(RenameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResultWithText(ConfirmDialog.DialogResult result, String text) {
        if (result == ConfirmDialog.DialogResult.OK) {
            SettingFragment fragment = this.owner.fragment;
            GameRepository.updateGameName(fragment.context, fragment.game, text);
            fragment.refreshSettings();
        }

    }
}
