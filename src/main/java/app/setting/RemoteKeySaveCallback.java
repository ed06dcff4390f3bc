/*
 * Handles the answer of a confirm dialog on the remote-key screen. On OK it clears the key
 * mappings of the SettingItemView rows, redraws the key labels and shows a success toast, and any
 * other result leaves everything unchanged.
 */
package app.setting;

import android.widget.Toast;

import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.control.SettingItemView;
import com.galbelor.iscoreboard.ui.setting.SettingRemoteKeyFragment;

import setting.BaseSettingItemView;
import dialog.ConfirmDialog;

public final class RemoteKeySaveCallback implements ConfirmDialog.ConfirmCallback {
    public final SettingRemoteKeyFragment fragment;

    public RemoteKeySaveCallback(SettingRemoteKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ConfirmDialog.DialogResult result) {
        if (result == ConfirmDialog.DialogResult.OK) {
            for (int i = 0; i < fragment.keyItems.size(); i++) {
                BaseSettingItemView itemView = fragment.keyItems.get(i);
                String keyName = itemView.getTag().toString();

                if (itemView instanceof SettingItemView) {
                    // Only SettingItemView rows are written: -1 is saved under each such row's tag
                    // name, and other BaseSettingItemView rows are skipped.
                    fragment.saveKey(keyName, -1);
                }
            }

            // Labels are refreshed only after every row has been saved, so all of them show the
            // cleared values.
            fragment.refreshKeyLabels();
            Toast.makeText(fragment.context, fragment.context.getString(R.string.toast_setting_success), Toast.LENGTH_SHORT).show();
        }
    }
}
