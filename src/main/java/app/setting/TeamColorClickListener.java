/*
 * On a debounced tap, lets a VIP user pick a team color and sends anyone else to the VIP purchase
 * page. The picker is a fresh ColorPickerDialog configured only through the arguments set on it,
 * and it is shown under the tag "color-picker-dialog".
 */
package app.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.model.Team;
import app.scoreboard.util.VipManager;
import app.ui.click.DebouncedClickListener;
import androidx.fragment.app.FragmentActivity;
import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingTeamFragment;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorShape;

public class TeamColorClickListener extends DebouncedClickListener {
    public final SettingTeamFragment fragment;
    public final Team team;

    @Override
    public void onDebouncedClick(View view) {
        if (VipManager.vipPurchased) {
            int[] presets = ColorPickerDialog.MATERIAL_COLORS;
            // The team id must parse as an int, because the picker reports this id along with the
            // chosen color; a non-numeric id throws NumberFormatException.
            int teamId = Integer.parseInt(this.team.id);
            FragmentActivity activity = this.fragment.activity;
            ColorPickerDialog dialog = new ColorPickerDialog();
            Bundle args = new Bundle();
            args.putInt("id", teamId);
            args.putInt("dialogType", ColorPickerDialog.TYPE_PRESETS);
            // The picker opens on black rather than the team's current color, with alpha off and
            // both custom and preset modes allowed.
            args.putInt("color", Color.BLACK);
            // The preset swatches come from ColorPickerDialog.MATERIAL_COLORS.
            args.putIntArray("presets", presets);
            args.putBoolean("alpha", false);
            args.putBoolean("allowCustom", true);
            args.putBoolean("allowPresets", true);
            args.putInt("dialogTitle", R.string.cpv_default_title);
            args.putBoolean("showColorShades", true);
            // Swatches are drawn as circles.
            args.putInt("colorShape", ColorShape.CIRCLE);
            args.putInt("presetsButtonText", R.string.cpv_presets);
            args.putInt("customButtonText", R.string.cpv_custom);
            args.putInt("selectedButtonText", R.string.cpv_select);
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), "color-picker-dialog");
        } else {
            VipManager.openVipPage(fragment.activity, fragment.context);
        }
    }

    public TeamColorClickListener(SettingTeamFragment fragment, Team team) {
        this.fragment = fragment;
        this.team = team;
    }
}
