/*
 * Saves a new team name typed into a confirm dialog. On OK it writes the text to the name column
 * of the TeamInfo row whose team_id equals the team's id, then has the owner's fragment reload its
 * teams; any other result changes nothing.
 */
package app.setting;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.TeamInfoHelper;
import dialog.ConfirmDialog;
import app.model.Team;

public final class TeamNameCallback implements ConfirmDialog.TextInputCallback {
    public final TeamRenameClickListener owner;
    public final Team team;

    public TeamNameCallback(TeamRenameClickListener owner, Team team) {
        this.owner = owner;
        this.team = team;
    }

    @Override
    public final void onResultWithText(ConfirmDialog.DialogResult result, String text) {
        if (result == ConfirmDialog.DialogResult.OK) {
            // Update team name in Team record
            Context context = this.owner.fragment.context;
            String teamId = this.team.id;
            TeamInfoHelper helper = new TeamInfoHelper(context);
            SQLiteDatabase db = helper.getReadableDatabase();
            helper.createTeamTable(db);
            ContentValues newValues = new ContentValues();
            newValues.put("name", text);
            // If no row has that team_id, update changes nothing and raises no error, but
            // loadTeams still runs.
            db.update("TeamInfo", newValues, "team_id=" + teamId, null);
            db.close();
            helper.close();

            // Update name on setting view
            this.owner.fragment.loadTeams();
        }
    }
}
