/*
 * Settings screen for the two teams of the current game. It shows each team's name and a colour
 * swatch. While VIP is not bought, the colour rows show a lock icon and the VIP description;
 * otherwise they show a palette icon. loadTeams fills both rows from CurrentGame. It runs on view
 * creation, on activity creation, after request code 4 returns, and after each colour pick.
 * onCreate must run first, because it sets the context and activity fields the other methods use.
 */
package com.galbelor.iscoreboard.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galbelor.iscoreboard.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.galbelor.iscoreboard.control.SettingItemView;

import app.scoreboard.data.GameRepository;
import app.model.CurrentGame;
import app.model.Game;
import app.model.Team;
import app.setting.TeamColorClickListener;
import app.setting.TeamRenameClickListener;
import app.scoreboard.util.VipManager;

public class SettingTeamFragment extends Fragment implements ColorPickerDialogListener {

    public Context context;
    public FragmentActivity activity;
    public View rootView;
    public SettingItemView teamANameItem;
    public SettingItemView teamAColorItem;
    public SettingItemView teamBNameItem;
    public SettingItemView teamBColorItem;
    public Team teamA;
    public Team teamB;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadTeams();
    }

    public final void loadTeams(){
        CurrentGame.load(context);
        Game game = CurrentGame.get();

        // With no current game, the host activity is closed and no views are touched.
        if (game == null){ // Game is gone
            activity.finish();
            return;
        }

        // Teams 0 and 1 become A and B. The list needs at least two entries, or get throws
        // IndexOutOfBoundsException.
        teamA = game.teams.get(0);
        teamB = game.teams.get(1);

        bindTeam(teamANameItem, teamAColorItem, teamA);
        bindTeam(teamBNameItem, teamBColorItem, teamB);
    }

    public final void bindTeam(SettingItemView nameItem, SettingItemView colorItem, Team team){
        CurrentGame.load(context);

        nameItem.setContentText(team.name);

        // team.color holds an ARGB int as a decimal string. For example, "-65536" parses to
        // 0xFFFF0000, which is opaque red. A non-numeric string throws NumberFormatException.
        ColorDrawable colorBox = new ColorDrawable(Integer.parseInt(team.color));
        colorItem.colorView.setBackground(colorBox);
        colorItem.colorView.setVisibility(View.VISIBLE);

        String description = "";
        if (!VipManager.vipPurchased){
            Drawable lock = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_lock_open_24);
            colorItem.iconView.setBackground(lock);
            description = getString(R.string.vip_description);
        }else{
            Drawable color = AppCompatResources.getDrawable(context, R.drawable.ic_color_lens_white_24dp);
            colorItem.iconView.setBackground(color);
        }
        colorItem.setContentText(description);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, so the lookups below
        // find the same SettingItemView objects.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_setting_team, container, false);
        }
        activity.setTitle(R.string.team);

        teamANameItem = rootView.findViewById(R.id.si_left_name);
        teamAColorItem = rootView.findViewById(R.id.si_left_color);
        teamBNameItem = rootView.findViewById(R.id.si_right_name);
        teamBColorItem = rootView.findViewById(R.id.si_right_color);

        loadTeams();

        // loadTeams must run before this point, because each listener is given the teamA or teamB
        // object it sets.
        teamANameItem.setClickListener(new TeamRenameClickListener(this, teamA));
        teamAColorItem.setClickListener(new TeamColorClickListener(this, teamA));
        teamBNameItem.setClickListener(new TeamRenameClickListener(this, teamB));
        teamBColorItem.setClickListener(new TeamColorClickListener(this, teamB));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any return with code 4 reloads both teams.
        if (requestCode == 4){ // refresh the team views
            loadTeams();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onColorSelected(int caller, int val) {
        // caller is compared with the team id parsed as an int, so team id "12" matches caller 12.
        // The picked colour is saved as a decimal string in two places: the Setting_TeamColor
        // preferences, under TeamAColor or TeamBColor, and GameRepository. bindTeam later parses
        // this string back.
        if (caller == Integer.parseInt(teamA.id)){
            SharedPreferences.Editor editor = context.getSharedPreferences("Setting_TeamColor", Context.MODE_PRIVATE).edit();
            editor.putString("TeamAColor", String.valueOf(val));
            editor.apply();
            GameRepository.updateTeamColor(context, teamA.id, String.valueOf(val));
        }else if (caller == Integer.parseInt(teamB.id)){
            SharedPreferences.Editor editor = context.getSharedPreferences("Setting_TeamColor", Context.MODE_PRIVATE).edit();
            editor.putString("TeamBColor", String.valueOf(val));
            editor.apply();
            GameRepository.updateTeamColor(context, teamB.id, String.valueOf(val));
        }

        // The reload runs even when caller matches neither team, and it redraws both swatches.
        loadTeams();
    }

    @Override
    public void onDialogDismissed(int caller) {
    }

}
