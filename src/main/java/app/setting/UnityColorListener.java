/*
 * Saves the history-color switch as the boolean "UnityHistoryColor" in the private "Setting_Style"
 * preferences; HistoryAdapter reads it on each bind to decide whether all cards use the
 * repository's team colors.
 */
package app.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbelor.iscoreboard.ui.setting.SettingFragment;
import setting.BaseSettingItemView;

public final class UnityColorListener implements BaseSettingItemView.CheckChangeListener {
    public final SettingFragment fragment;

    public UnityColorListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(boolean checked) {
        SharedPreferences.Editor editor = this.fragment.context.getSharedPreferences("Setting_Style", Context.MODE_PRIVATE).edit();
        editor.putBoolean("UnityHistoryColor", checked);
        editor.apply();
    }
}
