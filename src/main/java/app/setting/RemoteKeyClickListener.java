/*
 * On a debounced tap, opens a ConfirmDialog for one remote key, built from the key's current
 * action label and the record-key title. Two listeners are attached after show(): a
 * RemoteKeyInputListener that holds this key and the dialog, and a RemoteKeyCancelListener that
 * saves -1 for the key on any result.
 */
package app.setting;

import android.view.View;

import app.scoreboard.data.GameRepository;
import app.ui.click.DebouncedClickListener;
import com.galbelor.iscoreboard.R;
import com.galbelor.iscoreboard.ui.setting.SettingRemoteKeyFragment;
import dialog.ConfirmDialog;

public class RemoteKeyClickListener extends DebouncedClickListener {
    public final SettingRemoteKeyFragment fragment;
    public final String key;

    @Override
    public void onDebouncedClick(View view) {
        String label = GameRepository.getRemoteActionLabel(fragment.context, key);
        String title = fragment.getString(R.string.remote_record_key);
        ConfirmDialog dialog = new ConfirmDialog(label, title, 1, 2);
        dialog.show(fragment.activity.getSupportFragmentManager(), "KeyListenerDialog");
        dialog.dialogTarget = new RemoteKeyInputListener(this, key, dialog);
        dialog.resultListener = new RemoteKeyCancelListener(this, key);
    }

    public RemoteKeyClickListener(SettingRemoteKeyFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }
}
