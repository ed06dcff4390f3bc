/*
 * Click handler on the settings screen that routes a tap to the activity's onBackPressed, as the
 * system back key would.
 */
package app.ui;

import android.view.View;

import com.galbelor.iscoreboard.SettingActivity;

public final class SettingBackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
