package dialog;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.setting.RemoteKeyClickListener;
import app.setting.RemoteKeyInputListener;

/**
 * Captures keys for ConfirmDialog; a set dialogTarget must be a RemoteKeyInputListener, or the
 * cast throws.
 */
public final class DialogKeyListener implements View.OnKeyListener {
    public final ConfirmDialog dialog;

    public DialogKeyListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        ConfirmDialog.DialogTarget target = dialog.dialogTarget;
        boolean handled = false;
        if (target != null) {
            RemoteKeyInputListener listener = (RemoteKeyInputListener) target;
            RemoteKeyClickListener owner = listener.owner;
            String keyName = listener.key;
            DialogFragment keyDialog = listener.dialog;
            // Back (4) and home (3) keys are not captured
            if (keyCode != 4 && keyCode != 3) {
                // Any other key becomes the binding for keyName, and the capture dialog then gets
                // dismiss().
                owner.fragment.saveKey(keyName, keyCode);
                keyDialog.dismiss();
            }
            // Returns true even for back and home, so while a target is set those keys are
            // consumed here.
            handled = true;
        }
        return handled;
    }
}
