/*
 * Stores the Bluetooth switch state on the remote-key screen, but only for VIP users. Without a
 * recorded purchase, any change, on or off, stores false and opens the VIP page instead.
 */
package app.setting;

import com.galbelor.iscoreboard.ui.setting.SettingRemoteKeyFragment;

import setting.BaseSettingItemView;
import app.scoreboard.util.VipManager;
import app.scoreboard.data.GameRepository;

public final class ToggleCheckedListener implements BaseSettingItemView.CheckChangeListener {
    public final SettingRemoteKeyFragment fragment;

    public ToggleCheckedListener(SettingRemoteKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(boolean value) {
        if (VipManager.vipPurchased) {
            // Turn on or off Bluetooth for game
            GameRepository.setBluetoothEnabled(fragment.context, value);
        }

        else {
            GameRepository.setBluetoothEnabled(fragment.context, false);
            VipManager.openVipPage(fragment.activity, fragment.context);
        }
    }
}
