/*
 * Result callback for the key-record dialog: whatever result arrives, it calls saveKey with -1 for
 * this listener's key, and it never checks the result value.
 */
package app.setting;

import com.galbelor.iscoreboard.ui.setting.SettingRemoteKeyFragment;
import dialog.ConfirmDialog;

public final class RemoteKeyCancelListener implements ConfirmDialog.ConfirmCallback {
    public final RemoteKeyClickListener owner;
    public final String key;

    public RemoteKeyCancelListener(RemoteKeyClickListener owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onResult(ConfirmDialog.DialogResult result) {
        this.owner.fragment.saveKey(this.key, -1);
    }
}
