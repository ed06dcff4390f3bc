/*
 * Acts only when no VIP purchase is recorded: Bluetooth is switched off in GameRepository and the
 * VIP page opens. With vipPurchased true the tap does nothing.
 */
package app.setting;

import android.view.View;

import com.galbelor.iscoreboard.ui.setting.SettingRemoteKeyFragment;

import app.ui.click.DebouncedClickListener;
import app.scoreboard.util.VipManager;
import app.scoreboard.data.GameRepository;

public class RemoteKeyResetClickListener extends DebouncedClickListener {
    public final SettingRemoteKeyFragment fragment;

    public RemoteKeyResetClickListener(SettingRemoteKeyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (!VipManager.vipPurchased) {
            // Bluetooth is disabled before the page opens, so the stored setting is off even if
            // the user leaves the VIP page without buying.
            GameRepository.setBluetoothEnabled(fragment.context, false);
            VipManager.openVipPage(fragment.activity, fragment.context);
        }
    }
}
