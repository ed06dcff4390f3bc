/*
 * On a debounced tap, opens a ConfirmDialog under the tag "RenameDialog" with the team-name title
 * and the team's current name. It then attaches a TeamNameCallback for this team as the dialog's
 * inputResultListener to handle the input result.
 */
package app.setting;

import android.view.View;

import app.model.Team;
import app.ui.click.DebouncedClickListener;
import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingTeamFragment;
import dialog.ConfirmDialog;

public class TeamRenameClickListener extends DebouncedClickListener {
    public final SettingTeamFragment fragment;
    public final Team team;

    @Override
    public void onDebouncedClick(View view) {
        String title = this.fragment.context.getString(R.string.title_team_name);
        String name = this.team.name;
        ConfirmDialog dialog = new ConfirmDialog(title, name, 2, 3);
        dialog.show(this.fragment.activity.getSupportFragmentManager(), "RenameDialog");
        dialog.inputResultListener = new TeamNameCallback(this, team);
    }

    public TeamRenameClickListener(SettingTeamFragment fragment, Team team) {
        this.fragment = fragment;
        this.team = team;
    }
}
