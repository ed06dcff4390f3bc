/*
 * Saves the end-sound switch as the boolean "End" in the private "Setting_Sound" preferences;
 * apply() updates memory at once and writes to disk in the background, so this call returns
 * without waiting.
 */
package app.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import setting.BaseSettingItemView;

public final class EndSoundListener implements BaseSettingItemView.CheckChangeListener {
    public final SettingFragment fragment;

    public EndSoundListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(boolean checked) {
        SharedPreferences.Editor editor = this.fragment.context.getSharedPreferences("Setting_Sound", Context.MODE_PRIVATE).edit();
        editor.putBoolean("End", checked);
        editor.apply();
    }
}
