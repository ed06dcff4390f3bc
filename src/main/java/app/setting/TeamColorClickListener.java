package app.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.scoreboard.model.Team;
import app.scoreboard.util.VipManager;
import app.ui.click.DebouncedClickListener;
import c.k.b.p;
import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingTeamFragment;
import app.scoreboard.data.f_2;

public class TeamColorClickListener extends DebouncedClickListener {
    public final SettingTeamFragment fragment;
    public final Team team;

    @Override
    public void onDebouncedClick(View view) {
        // The colour picker opens only after a VIP purchase. Otherwise the VIP page opens instead.
        if (VipManager.vipPurchased) {
            int[] colors = f_2.x0;
            int[] presets = f_2.x0;
            // The team id must be a numeric string, or parseInt throws NumberFormatException. It
            // is passed to the dialog as "id".
            int teamId = Integer.parseInt(this.team.id);
            p activity = this.fragment.activity;
            f_2 dialog = new f_2();
            Bundle args = new Bundle();
            args.putInt("id", teamId);
            args.putInt("dialogType", 1);
            // The picker starts on black, not on the team's current colour.
            args.putInt("color", Color.BLACK);
            // The preset swatches come from f_2.x0.
            args.putIntArray("presets", presets);
            args.putBoolean("alpha", false);
            args.putBoolean("allowCustom", true);
            args.putBoolean("allowPresets", true);
            args.putInt("dialogTitle", R.string.cpv_default_title);
            args.putBoolean("showColorShades", true);
            args.putInt("colorShape", 1);
            args.putInt("presetsButtonText", R.string.cpv_presets);
            args.putInt("customButtonText", R.string.cpv_custom);
            args.putInt("selectedButtonText", R.string.cpv_select);
            dialog.y0(args);
            dialog.L0(activity.p(), "color-picker-dialog");
        } else {
            SettingTeamFragment fragment = this.fragment;
            VipManager.openVipPage(fragment.activity, fragment.context);
        }
    }

    public TeamColorClickListener(SettingTeamFragment fragment, Team team) {
        this.fragment = fragment;
        this.team = team;
    }
}
