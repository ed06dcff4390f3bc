/*
 * Sends a tap on the rate-app row straight to VipManager.openVipPage with the fragment's activity
 * and context, and does nothing else.
 */
package app.setting;

import android.view.View;

import com.galbelor.iscoreboard.ui.setting.SettingFragment;

import app.ui.click.DebouncedClickListener;
import app.scoreboard.util.VipManager;

public class RateAppClickListener extends DebouncedClickListener {
    public final SettingFragment fragment;

    public RateAppClickListener(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        VipManager.openVipPage(fragment.activity, fragment.context);
    }
}
