/*
 * Moves from the main settings screen to the team settings screen on tap, through the
 * NavController hosted in the activity's R.id.fragment view and its navigation action.
 */
package app.setting;

import android.view.View;

import androidx.navigation.Navigation;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingFragment;

import app.ui.click.DebouncedClickListener;

public class TeamNavClickListener extends DebouncedClickListener {
    public final SettingFragment fragment;

    public TeamNavClickListener(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        Navigation.findNavController(fragment.activity, R.id.fragment)
                .navigate(R.id.action_settingFragment_to_settingTeamFragment);
    }
}
